/*
 * Binds the update-member form screen to an UpdateMemberDetailsViewModel. The constructor maps the
 * tree into seven slots, including a delete account button kept private here, and registers the
 * included action bar and retry bindings as children. A new view model, or a change in any of its
 * four observed values (button text, form validity, submitting and loading), sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings then clears the bits and, if any were set,
 * re-reads every value from the current model and re-registers the observers.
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
 * Binds fragment_loyalty_update_form from viewModel.
 */
public class FragmentLoyaltyUpdateFormBindingImpl extends FragmentLoyaltyUpdateFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds both includes: the action bar binding goes to slot 4 and the
        // retry binding to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_action_bar", "layout_retry"},
            new int[] {4, 5},
            new int[] {R.layout.layout_action_bar, R.layout.layout_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_element_list, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.form_progress, 3);
        sViewsWithIds.put(R.id.delete_account_button, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button deleteAccountButton;

    public FragmentLoyaltyUpdateFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoyaltyUpdateFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 4
            , (LayoutActionBarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (LayoutRetryBinding) bindings[5]
            , (android.widget.Button) bindings[2]
            );
        setContainedBinding(this.actionBar);
        setContainedBinding(this.formRetry);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deleteAccountButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the invalidate-all
                // bit, which still forces a full pass.
                mDirtyFlags = 0x20L;
        }
        actionBar.invalidateAll();
        formRetry.invalidateAll();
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
        if (formRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72, the viewModel variable, is accepted; any other id returns false so the
        // caller knows nothing was set.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's viewModel property that it changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        formRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field n maps to bit 1 << (n + 1). For example, a change in local
        // field 2, the submitting flag, sets 0x8. Unknown fields return false.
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
        nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean loading = viewModel != null ? viewModel.getLoading() : null;
            // Moves the listener in local field 3 to the current loading observable and drops the
            // one from any earlier model.
            updateRegistration(3, loading);
            // INVISIBLE rather than GONE keeps the list's space while loading; a null model counts
            // as not loading, so the list shows.
            this.formElementList.setVisibility(loading != null && loading.get() ? View.INVISIBLE : View.VISIBLE);
            // The lambda captures the local viewModel, so a later setViewModel takes effect only
            // after the next pass; a null model removes the listener.
            this.formRetry.retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.loadForm());
            androidx.databinding.ObservableField<String> buttonText = viewModel != null ? viewModel.getButtonText() : null;
            androidx.databinding.ObservableBoolean formIsValid = viewModel != null ? viewModel.getFormIsValid() : null;
            androidx.databinding.ObservableBoolean busy = viewModel != null ? viewModel.getSubmitting() : null;
            updateRegistration(0, buttonText);
            updateRegistration(1, formIsValid);
            updateRegistration(2, busy);
            boolean isBusy = busy != null && busy.get();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonText != null ? buttonText.get() : null);
            // The button is enabled only when not submitting and the form is valid. With
            // submitting false and valid true it is enabled; with submitting true it is disabled
            // whatever the validity; a null model leaves it disabled.
            this.submitButton.setEnabled(!isBusy && formIsValid != null && formIsValid.get());
            this.submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.submitForm());
            this.deleteAccountButton.setOnClickListener(viewModel == null ? null : v -> viewModel.deleteAccountForm());
            // The progress bar follows the submitting flag, not loading, and GONE frees its space
            // when idle.
            this.formProgress.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        }
        // The included bindings run after the retry listener is set, flushing their own pending
        // changes in the same pass.
        executeBindingsOn(actionBar);
        executeBindingsOn(formRetry);
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
