/*
 * Fills the quantity stepper row from an IQuantityStepperSelectionRowViewModel. setViewModel and
 * changes to the watched observables set bits in mDirtyFlags and request a rebind. executeBindings
 * then clears the bits, re-reads the quantity and max-reached observables, and pushes them into
 * the text, the increment button, the click listeners and the nested detail binding. Those two
 * observables are tied to local fields 0 and 1, so a change in either arrives at onFieldChange and
 * schedules another pass.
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
 * Binds selection_quantity_stepper_row from viewModel.
 */
public class SelectionQuantityStepperRowBindingImpl extends SelectionQuantityStepperRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: the root at 0, the five views with ids at 1 to 5 through
        // sViewsWithIds, and the included selection_detail layout at 6 under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"selection_detail"},
            new int[] {6},
            new int[] {R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepper, 1);
        sViewsWithIds.put(R.id.decrement_button, 2);
        sViewsWithIds.put(R.id.quantity, 3);
        sViewsWithIds.put(R.id.increment_button, 4);
        sViewsWithIds.put(R.id.signin, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectionQuantityStepperRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectionQuantityStepperRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the local-field table for the two observables registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (SelectionDetailBinding) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registers the nested binding as contained in this one. detailLayout is already assigned
        // by the super constructor, which invalidateAll below relies on when it invalidates the
        // nested binding.
        setContainedBinding(this.detailLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the invalidate-all bit alone. Because
                // executeBindings rebinds on any nonzero value, this forces a full pass.
                mDirtyFlags = 0x8L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72, the same id setViewModel reports, is accepted. Any other id returns
        // false and changes nothing.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the quantity observable and 1 is the maxReached observable, as
        // registered in executeBindings. Any other id returns false.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a change that arrives during
            // the pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // A null view model is tolerated: the quantity shows 0, increment stays enabled, both
            // click listeners are removed and the detail layout gets null.
            androidx.databinding.ObservableInt quantity = viewModel != null ? viewModel.getQuantity() : null;
            androidx.databinding.ObservableBoolean maxReached = viewModel != null ? viewModel.getMaxReached() : null;
            // Registering again on each pass moves observation to the current view model's
            // observables, and stops it when they are null.
            updateRegistration(0, quantity);
            updateRegistration(1, maxReached);
            int quantityValue = quantity != null ? quantity.get() : 0;
            this.quantity.setText(String.valueOf(quantityValue));
            // Increment is disabled only while maxReached is set; this pass never disables
            // decrement.
            this.incrementButton.setEnabled(maxReached == null || !maxReached.get());
            this.decrementButton.setOnClickListener(viewModel == null ? null : v -> viewModel.decrement());
            this.incrementButton.setOnClickListener(viewModel == null ? null : v -> viewModel.increment());
            this.detailLayout.setViewModel(viewModel);
            this.detailLayout.setUnavailableViewModel(viewModel);
            // The detail layout shows a selection only for a positive quantity: a quantity of 3
            // gives true, and 0 gives false.
            this.detailLayout.setHasSelection(quantityValue > 0);
        }
        // Runs on every pass, even without dirty bits of its own, so pending changes in the detail
        // layout are still applied.
        executeBindingsOn(detailLayout);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces that with the
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
