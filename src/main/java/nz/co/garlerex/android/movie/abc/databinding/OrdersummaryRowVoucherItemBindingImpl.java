/*
 * Turns the controller, voucher model and remove-tap callback into the row's displayed state. That
 * state is the voucher's display barcode as the label text, the remove button and spinner
 * visibilities taken from two ObservableInt values on the controller, and the remove button's
 * click action. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and, if any bit was set, reapplies all four view
 * properties together. The two controller observables are registered as local fields 0 and 1, so a
 * change in either arrives through onFieldChange and leads to the same full pass.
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
 * Binds ordersummary_row_voucher_item from controller, model, onDealVoucherRemoveTap.
 */
public class OrdersummaryRowVoucherItemBindingImpl extends OrdersummaryRowVoucherItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so numbering starts at 1 and the array size passed below is 4.
        sViewsWithIds.put(R.id.voucher_name, 1);
        sViewsWithIds.put(R.id.voucher_remove, 2);
        sViewsWithIds.put(R.id.voucher_remove_progress, 3);
    }
    /**
     * The root LinearLayout, taken from slot 0 because it is not listed in the id map.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrdersummaryRowVoucherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowVoucherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables registered in executeBindings; each cast
        // depends on the slot numbers set in sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the view; setRootTag then
        // associates root with this binding, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing: the invalidate-all bit alone is enough, because
                // executeBindings only tests whether the flags are nonzero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters write under, so a bit set on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared against fixed values. For example, setVariable(40, model) calls
        // setModel and returns true. An id such as 99 stores nothing and returns false, telling
        // the caller this layout has no such variable.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else if (40 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel) variable);
        }
        else if (45 == variableId) {
            setOnDealVoucherRemoveTap((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller) {
        // The field is written before its flag, so the pass that consumes the flag sees the new
        // controller; notifyPropertyChanged(10) informs listeners on this binding.
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel model) {
        // Same pattern as setController, with bit 0x2 and property id 40.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setOnDealVoucherRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap onDealVoucherRemoveTap) {
        // Same pattern again with bit 0x4 and property id 45.
        this.mOnDealVoucherRemoveTap = onDealVoucherRemoveTap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the remove-button visibility observable and slot 1 the spinner's; returning
        // true reports a relevant change, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 1 :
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
            // Copying and clearing in one locked step means a setter running during the pass sets
            // fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the click lambda below captures the callback as it
        // was at this pass.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel model = mModel;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap onDealVoucherRemoveTap = mOnDealVoucherRemoveTap;
        // Any dirty bit triggers the full rebind. For example, with only 0x2 set after setModel,
        // both visibilities and the click listener are still recomputed from the current
        // controller and callback.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableInt removeVisibility = controller != null ? controller.getRemoveDealVoucherButtonVisibility() : null;
            androidx.databinding.ObservableInt removeLoadingVisibility = controller != null ? controller.getRemoveDealVoucherButtonLoadingVisibility() : null;
            // updateRegistration switches the observed object in each slot, so replacing the
            // controller stops updates from the old one, and null simply leaves the slot
            // unobserved.
            updateRegistration(0, removeVisibility);
            updateRegistration(1, removeLoadingVisibility);
            this.voucherName.setText(model != null ? model.getDisplayBarcode() : null);
            // With no controller, the remove button falls back to VISIBLE and the spinner below to
            // GONE.
            this.voucherRemove.setVisibility(removeVisibility != null ? removeVisibility.get() : View.VISIBLE);
            this.voucherRemoveProgress.setVisibility(removeLoadingVisibility != null ? removeLoadingVisibility.get() : View.GONE);
            // A null callback clears the listener; otherwise each tap calls remove() on the
            // callback captured at the last pass.
            this.voucherRemove.setOnClickListener(onDealVoucherRemoveTap == null ? null : v -> onDealVoucherRemoveTap.remove());
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): model
        flag 2 (0x4L): onDealVoucherRemoveTap
        flag 3 (0x8L): observable in local field 0
        flag 4 (0x10L): observable in local field 1
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
