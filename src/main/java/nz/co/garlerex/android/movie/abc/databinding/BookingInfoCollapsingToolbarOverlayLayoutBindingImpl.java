/*
 * Keeps the booking-info collapsing toolbar overlay in step with one view model. Setting
 * startMyOrderViewModel raises bit 0x1 in mDirtyFlags and asks for a rebind. A later
 * executeBindings clears the flags and hands that view model to the binding behind
 * startMyOrderStub as variable 72. The constructor maps the layout's eleven view slots, passes
 * them to the superclass, attaches both stub proxies to this binding and calls invalidateAll so a
 * first pass is scheduled. No view here is written from the view model, and onFieldChange watches
 * nothing, so only the setter and invalidateAll start a pass.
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
 * Binds booking_info_collapsing_toolbar_overlay_layout from startMyOrderViewModel.
 */
public class BookingInfoCollapsingToolbarOverlayLayoutBindingImpl extends BookingInfoCollapsingToolbarOverlayLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 1 to 10 to views with ids; with slot 0 that makes the 11 slots asked of
        // mapBindings in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_date, 1);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_date, 2);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_time, 3);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_session_time, 4);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container_parent, 5);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container, 6);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_barcode_image, 7);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_reference_label, 8);
        sViewsWithIds.put(R.id.refunded_stub, 9);
        sViewsWithIds.put(R.id.start_my_order_stub, 10);
    }

    public BookingInfoCollapsingToolbarOverlayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must cover the highest slot in sViewsWithIds plus slot 0, or the array is
        // too short for the reads in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BookingInfoCollapsingToolbarOverlayLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is registered, which matches the
        // empty switch in onFieldChange. Each cast must match the view type found at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            );
        // Each stub proxy is told this binding contains it before either stub can be inflated.
        this.refundedStub.setContainingBinding(this);
        this.startMyOrderStub.setContainingBinding(this);
        // The tag is cleared first, then setRootTag stores this binding against root.
        this.bookingInfoCollapsingToolbarContainerRoot.setTag(null);
        setRootTag(root);
        // Field initializers run right after super() returns, so the -1L start value of
        // mDirtyFlags is replaced here by 0x2 and a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2; executeBindings treats every non-zero value
                // alike, so the pass still forwards the view model.
                mDirtyFlags = 0x2L;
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
        // Only id 60 is accepted; any other id returns false and leaves state unchanged, and an
        // object of another type throws ClassCastException in the cast.
        if (60 == variableId) {
            setStartMyOrderViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartMyOrderViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel startMyOrderViewModel) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads the new value; null is accepted and is forwarded as null.
        this.mStartMyOrderViewModel = startMyOrderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under one lock, so a flag raised during the pass is kept for
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel startMyOrderViewModel = mStartMyOrderViewModel;
        if (dirtyFlags != 0) {
            // If the stub has not been inflated or has no binding yet, nothing is passed on this
            // run; the view model is forwarded again only on a later pass.
            if (this.startMyOrderStub.isInflated() && this.startMyOrderStub.getBinding() != null) {
                this.startMyOrderStub.getBinding().setVariable(72, startMyOrderViewModel);
            }
        }
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; every read and write outside the
     * initializer holds this binding's monitor.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): startMyOrderViewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
