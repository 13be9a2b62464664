/*
 * Drives the fragment_get_help form from a GetHelpViewModel, with ten observables in local field
 * slots 0–9 and the view model itself in slot 10. A change reaches onFieldChange, which raises a
 * dirty bit and asks for a rebind. executeBindings then takes all bits and, if any is set,
 * re-reads every observable and rewrites texts, the icon, visibilities and click listeners. The
 * editing and finished flags pick the form's state: while editing, the comment input shows and the
 * confirm button submits; otherwise the input is hidden and the button confirms. With a null view
 * model, editing and finished read false and every click listener is cleared.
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
 * Binds fragment_get_help from viewModel.
 */
public class FragmentGetHelpBindingImpl extends FragmentGetHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 1–9 in layout order; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.title_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.help_methods, 4);
        sViewsWithIds.put(R.id.ongoing_title, 5);
        sViewsWithIds.put(R.id.ongoing_description, 6);
        sViewsWithIds.put(R.id.input_comments, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
        sViewsWithIds.put(R.id.dismiss_button, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGetHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields: slots 0–9 hold the observables and slot 10 holds the view model
        // registered in setViewModel.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is bit 11, just above the ten per-observable bits and the view-model bit.
                mDirtyFlags = 0x800L;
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
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel viewModel) {
        // local field 10: the view model's own changes, such as its form state
        updateRegistration(10, viewModel);
        // The registration runs before this assignment, so a later change from the view model goes
        // through slot 10 to bit 0x1, the same bit set below.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                // Slot 10 shares bit 0x1 with setViewModel, since both mean the view model as a
                // whole must be read again.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel viewModel = mViewModel;
        // Any pending bit triggers a rewrite of every view. If only an enableSubmit change (0x100)
        // is pending, all texts and listeners are still reset.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            androidx.databinding.ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            androidx.databinding.ObservableInt titleIcon = viewModel != null ? viewModel.getTitleIcon() : null;
            androidx.databinding.ObservableField<String> ongoingTitle = viewModel != null ? viewModel.getOngoingTitle() : null;
            androidx.databinding.ObservableField<String> ongoingDescription = viewModel != null ? viewModel.getOngoingDescription() : null;
            final androidx.databinding.ObservableField<String> inputComments = viewModel != null ? viewModel.getInputComments() : null;
            androidx.databinding.ObservableField<String> confirmButtonText = viewModel != null ? viewModel.getConfirmButtonText() : null;
            androidx.databinding.ObservableBoolean enableSubmit = viewModel != null ? viewModel.isEnableSubmit() : null;
            androidx.databinding.ObservableBoolean editing = viewModel != null ? viewModel.isEditingStatue() : null;
            androidx.databinding.ObservableBoolean finished = viewModel != null ? viewModel.isFinishedStatus() : null;
            // Each pass points slots 0–9 at the current view model's observables; a null
            // observable clears its slot.
            updateRegistration(0, title);
            updateRegistration(1, message);
            updateRegistration(2, titleIcon);
            updateRegistration(3, ongoingTitle);
            updateRegistration(4, ongoingDescription);
            updateRegistration(5, inputComments);
            updateRegistration(6, confirmButtonText);
            updateRegistration(7, enableSubmit);
            updateRegistration(8, editing);
            updateRegistration(9, finished);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title != null ? title.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, message != null ? message.get() : null);
            // A value of 0 means no icon. The old image is left in place but the view is hidden,
            // so titleIcon holding 0 gives GONE, while any other id is loaded and shown.
            int iconRes = titleIcon != null ? titleIcon.get() : 0;
            if (iconRes != 0) {
                this.titleIcon.setImageResource(iconRes);
            }
            this.titleIcon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ongoingTitle, ongoingTitle != null ? ongoingTitle.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ongoingDescription, ongoingDescription != null ? ongoingDescription.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputComments, inputComments != null ? inputComments.get() : null);
            // the comment is written in the app's full-screen text entry, which keeps it as a draft
            this.inputComments.setOnClickListener(viewModel == null ? null : v -> viewModel.editMessageRequest());
            // Both flags default to false when missing, so without a view model the comment input
            // is hidden and the help methods stay shown.
            boolean isEditing = editing != null && editing.get();
            boolean isFinished = finished != null && finished.get();
            this.inputComments.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            // Once finished, the method list is hidden whether or not editing is set.
            this.helpMethods.setVisibility(isFinished ? View.GONE : View.VISIBLE);
            // while the form is edited the button sends the request, afterwards it confirms the outcome
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, isEditing
                    ? getRoot().getResources().getString(R.string.get_help_form_button) : confirmButtonText != null ? confirmButtonText.get() : null);
            // Only editing can disable the button. Editing with enableSubmit false disables it,
            // editing with enableSubmit true enables it, and any non-editing state enables it.
            this.confirmButton.setEnabled(!isEditing || (enableSubmit != null && enableSubmit.get()));
            this.confirmButton.setOnClickListener(viewModel == null ? null : v -> {
                // The editing flag is read at click time, not taken from the bound value, so a
                // click between a state change and the next rebind still takes the current branch.
                if (viewModel.isEditingStatue().get()) {
                    viewModel.getHelp();
                } else {
                    viewModel.confirm();
                }
            });
            // Dismiss is wired in every state, including finished, whenever a view model is
            // present.
            this.dismissButton.setOnClickListener(viewModel == null ? null : v -> viewModel.dismiss());
        }
    }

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
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
