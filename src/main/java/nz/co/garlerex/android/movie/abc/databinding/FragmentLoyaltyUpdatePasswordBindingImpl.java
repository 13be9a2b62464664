/*
 * Binds the change-password form to an UpdateMemberPasswordViewModel. The tree maps to five slots:
 * the root, the form list, the submit button, the progress bar and, in slot 4, the included action
 * bar binding. setViewModel, or a change in one of the three observed values (button text, form
 * validity, activity in progress), raises a bit in mDirtyFlags and schedules a rebind.
 * executeBindings clears the bits and, when any were set, re-reads all values from the current
 * model and re-registers the observers before running the action bar binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds fragment_loyalty_update_password from viewModel.
 */
public class FragmentLoyaltyUpdatePasswordBindingImpl extends FragmentLoyaltyUpdatePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 contains the layout_action_bar include, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_action_bar"},
            new int[] {4},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_element_list, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.form_progress, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoyaltyUpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLoyaltyUpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields hold the observers for the button text, the validity flag and the
        // in-progress flag.
        super(bindingComponent, root, 3
            , (LayoutActionBarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit, 0x10, and then
                // invalidates the action bar binding too.
                mDirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 is the viewModel variable; any other id leaves state untouched and returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's viewModel property see the new value before the rebind.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets bit 1 << (n + 1): field 0 gives 0x2 and field 2 (in progress) gives
        // 0x8. Any other id returns false.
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
        // Read once, so every expression in this pass uses the same model.
        nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> buttonText = viewModel != null ? viewModel.getButtonText() : null;
            androidx.databinding.ObservableBoolean formIsValid = viewModel != null ? viewModel.getFormIsValid() : null;
            androidx.databinding.ObservableBoolean busy = viewModel != null ? viewModel.getFormActivityInProgress() : null;
            updateRegistration(0, buttonText);
            updateRegistration(1, formIsValid);
            // Each call moves the listener in that local field to the current model's observable,
            // so the observables of a replaced model stop triggering rebinds.
            updateRegistration(2, busy);
            boolean isBusy = busy != null && busy.get();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonText != null ? buttonText.get() : null);
            // Disabled while activity is in progress, whatever the validity; with progress false
            // it mirrors formIsValid, and a null model leaves it disabled.
            this.submitButton.setEnabled(!isBusy && formIsValid != null && formIsValid.get());
            // Captures the viewModel read at the start of this pass; null removes the listener.
            this.submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.submitForm());
            // Shown only while busy; otherwise GONE removes its space.
            this.formProgress.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(actionBar);
    }

    /**
     * Starts with all bits set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
