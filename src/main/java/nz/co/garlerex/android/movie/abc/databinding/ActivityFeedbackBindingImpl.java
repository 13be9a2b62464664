/*
 * Connects activity_feedback to a FeedbackViewModel. mapBindings places the root in slot 0 and the
 * eleven id-bearing views in slots 1 to 11. setViewModel stores the model and requests a rebind.
 * executeBindings then reads every observable from the model, registers each one in local fields 0
 * to 10, and pushes the values into the views. When a registered observable changes, onFieldChange
 * sets that field's bit, and the next pass rebinds everything. User input flows back through text
 * watchers, a spinner listener and a submit click handler. mDirtyFlags is shared across threads
 * under synchronized(this).
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds activity_feedback from viewModel.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads. For example, the toolbar goes to slot 1,
        // main_content to slot 2 and device_info to slot 11.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.feedback_options, 3);
        sViewsWithIds.put(R.id.feedback_option_error, 4);
        sViewsWithIds.put(R.id.edit_text_email, 5);
        sViewsWithIds.put(R.id.email_error, 6);
        sViewsWithIds.put(R.id.edit_text_message, 7);
        sViewsWithIds.put(R.id.message_error, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
        sViewsWithIds.put(R.id.submit_progress, 10);
        sViewsWithIds.put(R.id.device_info, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 covers the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 reserves local fields 0 to 10 for the observables that executeBindings registers.
        // The casts follow the parent's alphabetical parameter order, so deviceInfo comes first
        // from slot 11.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is flag 12, invalidate all. Any nonzero value makes executeBindings
                // rebind every view.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This accepts only the id that setViewModel itself reports to notifyPropertyChanged. Any
        // other id returns false to show that this binding has no such variable.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 0 records that the view model changed. Because executeBindings rebinds on any
            // nonzero flag, a new model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of the @Bindable property before scheduling the rebind.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field n sets bit n+1. For example, field 4, the email error, sets 0x20.
        // Returning true tells ViewDataBinding to request a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 5 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 6 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 7 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 8 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 9 :
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 10 :
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // this pass set fresh bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means every lambda below captures the same model, even if
        // setViewModel runs during the pass.
        nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel viewModel = mViewModel;
        // Individual bits are not examined, so any change, even a single error text, rebinds all
        // views.
        if (dirtyFlags != 0) {
            // With a null view model, every observable below is null and the views fall back to
            // empty, hidden or disabled states.
            final nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> email = viewModel != null ? viewModel.getEmail() : null;
            final nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            final nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<Integer> selectedOption = viewModel != null ? viewModel.getSelectedFeedbackOptionIndex() : null;
            androidx.databinding.ObservableList<String> optionEntries = viewModel != null ? viewModel.getFeedbackOptionEntries() : null;
            androidx.databinding.ObservableField<String> emailError = viewModel != null ? viewModel.getEmailError() : null;
            androidx.databinding.ObservableField<String> messageError = viewModel != null ? viewModel.getMessageError() : null;
            androidx.databinding.ObservableField<String> optionError = viewModel != null ? viewModel.getFeedbackOptionError() : null;
            androidx.databinding.ObservableField<String> buttonMessage = viewModel != null ? viewModel.getButtonMessage() : null;
            androidx.databinding.ObservableBoolean submitEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
            androidx.databinding.ObservableBoolean submitInProgress = viewModel != null ? viewModel.getSubmitInProgress() : null;
            // updateRegistration moves each local field's listener onto the current model's
            // observable. A model swap therefore stops changes from the old model's fields from
            // reaching onFieldChange.
            updateRegistration(0, email);
            updateRegistration(1, message);
            updateRegistration(2, selectedOption);
            updateRegistration(3, optionEntries);
            updateRegistration(4, emailError);
            updateRegistration(5, messageError);
            updateRegistration(6, optionError);
            updateRegistration(7, buttonMessage);
            updateRegistration(8, submitEnabled);
            updateRegistration(9, submitInProgress);
            androidx.databinding.ObservableBoolean optionsEmpty = viewModel != null ? viewModel.getFeedbackOptionsEmpty() : null;
            // The options-empty flag is registered last, in field 10, and controls the spinner's
            // visibility.
            updateRegistration(10, optionsEmpty);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // echoing the user's own input back does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, email != null ? email.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMessage, message != null ? message.get() : null);
            // Each edit writes the text back into the model's field. If that field notifies, local
            // field 0 or 1 is flagged and a rebind follows.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, null, null, null,
                    email == null ? null : () -> email.set(this.editTextEmail.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMessage, null, null, null,
                    message == null ? null : () -> message.set(this.editTextMessage.getText().toString()));
            // Each error view shows its message only when that message is non-empty.
            showError(this.emailError, emailError);
            showError(this.messageError, messageError);
            showError(this.feedbackOptionError, optionError);
            // The spinner is hidden only when the empty flag exists and is true.
            this.feedbackOptions.setVisibility(optionsEmpty != null && optionsEmpty.get() ? View.GONE : View.VISIBLE);
            // The adapter is created once, over the model's list itself. Later passes call
            // notifyDataSetChanged so that additions to the list appear. If the entries are null
            // and no adapter exists, nothing is set.
            if (optionEntries != null && this.feedbackOptions.getAdapter() == null) {
                this.feedbackOptions.setAdapter(new android.widget.ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_spinner_dropdown_item, optionEntries));
            } else if (this.feedbackOptions.getAdapter() instanceof android.widget.ArrayAdapter) {
                ((android.widget.ArrayAdapter<?>) this.feedbackOptions.getAdapter()).notifyDataSetChanged();
            }
            Integer selectedIndex = selectedOption != null ? selectedOption.get() : null;
            // Only an index in the range 0 to count-1 is applied. For example, index 3 with three
            // entries is ignored, and so is -1.
            if (selectedIndex != null && selectedIndex >= 0 && selectedIndex < this.feedbackOptions.getCount()) {
                this.feedbackOptions.setSelection(selectedIndex);
            }
            // The listener is replaced on every pass, and it writes the chosen position back into
            // the model's selected index.
            this.feedbackOptions.setOnItemSelectedListener(selectedOption == null ? null : new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    selectedOption.set(position);
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {
                }
            });
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonMessage != null ? buttonMessage.get() : null);
            // The button is enabled only when the observable exists and holds true.
            this.submitButton.setEnabled(submitEnabled != null && submitEnabled.get());
            // Clicks call submit on the model captured in this pass.
            this.submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.submit());
            // The progress bar is visible only while submitInProgress is true.
            this.submitProgress.setVisibility(submitInProgress != null && submitInProgress.get() ? View.VISIBLE : View.GONE);
            // The three device values are joined with newlines. They are not registered, so a
            // change to them shows only after some other change triggers a rebind.
            this.deviceInfo.setText(viewModel == null ? null : viewModel.getAppVersion().get() + "\n" + viewModel.getAndroidVersion().get() + "\n" + viewModel.getDeviceModel().get());
        }
    }

    private static void showError(android.widget.TextView view, androidx.databinding.ObservableField<String> error) {
        String text = error != null ? error.get() : null;
        view.setText(text);
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the error view is
        // hidden.
        view.setVisibility(android.text.TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * This starts at -1, so every bit is dirty until the constructor's invalidateAll narrows the
     * value to 0x1000.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): observable in local field 5
        flag 7 (0x80L): observable in local field 6
        flag 8 (0x100L): observable in local field 7
        flag 9 (0x200L): observable in local field 8
        flag 10 (0x400L): observable in local field 9
        flag 11 (0x800L): observable in local field 10
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
