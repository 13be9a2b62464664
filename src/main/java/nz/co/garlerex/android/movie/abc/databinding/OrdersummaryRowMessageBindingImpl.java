/*
 * Keeps a summary row's delivery text view and booking-fee text view in step with three
 * observables read from the controller. setController and onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads every observable from the current controller, re-registers them in slots 0 to 2,
 * and writes the text and visibility of both views. Any single change, to the controller or to one
 * observable, rewrites all four view properties, because executeBindings only tests whether any
 * flag is set.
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
 * Binds ordersummary_row_message from controller.
 */
public class OrdersummaryRowMessageBindingImpl extends OrdersummaryRowMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root takes slot 0, the delivery
        // message slot 1 and the booking fee message slot 2, and the private constructor casts
        // them in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary_message, 1);
        sViewsWithIds.put(R.id.ordersummary_booking_fee_message, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrdersummaryRowMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 3 observable slots, one for each updateRegistration call in executeBindings.
        // The base takes the booking fee view (slot 2) before the message view (slot 1).
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even before a
        // controller arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing and keeps only the invalidate-all bit (0x10). Any
                // non-zero value makes executeBindings rewrite every view.
                mDirtyFlags = 0x10L;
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
        // Accepts only id 10, the same id setController reports through notifyPropertyChanged. Any
        // other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller) {
        this.mController = controller;
        synchronized(this) {
            // Only marks the controller bit; the views change later, in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the delivery message, 1 the
        // booking fee text and 2 the booking fee visibility. Returning true asks the base class to
        // schedule a rebind. An unknown slot returns false.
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
            // Copying and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits. The next pass then picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        if (dirtyFlags != 0) {
            // With a null controller all three observables are null. The slots are then
            // unregistered, the texts fall back to null and the visibility falls back to GONE.
            androidx.databinding.ObservableField<String> deliveryMessage = controller != null ? controller.getDeliveryMessage() : null;
            androidx.databinding.ObservableField<CharSequence> bookingFeeMessage = controller != null ? controller.getBookingFeeMessage() : null;
            androidx.databinding.ObservableInt bookingFeeMessageVisibility = controller != null ? controller.getBookingFeeMessageVisibility() : null;
            updateRegistration(0, deliveryMessage);
            updateRegistration(1, bookingFeeMessage);
            updateRegistration(2, bookingFeeMessageVisibility);
            String message = deliveryMessage != null ? deliveryMessage.get() : null;
            this.ordersummaryMessage.setText(message);
            // The message hides whenever its text is null or empty. For example, "" gives GONE and
            // any non-empty string gives VISIBLE.
            this.ordersummaryMessage.setVisibility(android.text.TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            this.ordersummaryBookingFeeMessage.setText(bookingFeeMessage != null ? bookingFeeMessage.get() : null);
            // The booking fee's visibility comes from its own ObservableInt, not from whether its
            // text is empty. Without that observable it defaults to GONE.
            this.ordersummaryBookingFeeMessage.setVisibility(bookingFeeMessageVisibility != null ? bookingFeeMessageVisibility.get() : View.GONE);
        }
    }

    /**
     * Starts with every bit set (-1). The constructor's invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
