/*
 * Writes the view model's label and fee strings into the two text views of
 * booking_detail_in_seat_delivery_fee, and rewrites them when either observable changes.
 * mDirtyFlags holds the pending changes as bits and is touched only inside synchronized(this).
 * setViewModel sets 0x1, onFieldChange sets 0x2 for the label field and 0x4 for the fee field, and
 * invalidateAll sets 0x8. executeBindings snapshots and clears the mask; any nonzero value makes
 * it re-read both fields, re-point both listeners and set both texts.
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
 * Binds booking_detail_in_seat_delivery_fee from viewModel: the fee for delivering food to the seat.
 */
public class BookingDetailInSeatDeliveryFeeBindingImpl extends BookingDetailInSeatDeliveryFeeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_detail_delivery_fee_label, 1);
        // The root LinearLayout is at slot 0, the label takes slot 1 and the fee takes slot 2,
        // which is why mapBindings gets three slots.
        sViewsWithIds.put(R.id.booking_detail_delivery_fee, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookingDetailInSeatDeliveryFeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookingDetailInSeatDeliveryFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per observable. bindings[2] is the fee and bindings[1]
        // is the label, matching the slot numbers above and the parameter order of the superclass
        // constructor.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 72 is the only variable this layout takes; any other id returns false and leaves the
        // view model unchanged.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration in executeBindings: slot 0 is the label field and
        // slot 1 is the fee field.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel viewModel = mViewModel;
        // No per-field check is made, so a fee change (mask 0x4) still resets the label too. A
        // null view model gives null fields, clears both listeners and leaves both views with null
        // text.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> f0 = viewModel != null ? viewModel.getLabel() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getFee() : null;
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            this.bookingDetailDeliveryFeeLabel.setText(f0 != null ? f0.get() : null);
            this.bookingDetailDeliveryFee.setText(f1 != null ? f1.get() : null);
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getLabel()
        flag 2 (0x4L): viewModel.getFee()
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
