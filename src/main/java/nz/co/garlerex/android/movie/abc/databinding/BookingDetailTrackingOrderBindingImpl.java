/*
 * Shows how far an order's preparation has got: the step drives a ProgressBar, the status's name
 * fills one TextView and the update time fills another. setViewModel, and changes in any of the
 * three watched observables, set bits in mDirtyFlags and request a rebind. executeBindings swaps
 * the mask out under lock and, when any bit is set, re-registers all three observables and
 * rewrites all three views.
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
 * Binds booking_detail_tracking_order from viewModel: the step that the food order's preparation reached and when.
 */
public class BookingDetailTrackingOrderBindingImpl extends BookingDetailTrackingOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the progress bar, status text and time text; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.booking_detail_tracking_progress, 1);
        sViewsWithIds.put(R.id.booking_detail_tracking_status, 2);
        sViewsWithIds.put(R.id.booking_detail_tracking_time, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookingDetailTrackingOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookingDetailTrackingOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: step, updated time and status.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no model the bar reads 0 and both texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, so the status bit sits above it at 0x10.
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
        // Only id 72, the id setViewModel reports, is handled; any other id returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 (status) sets 0x10 rather than 0x8, because 0x8 already stands for invalidate
        // all.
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
            // Taking and zeroing the mask together means a change that lands mid-pass still leaves
            // a nonzero mask for the next run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableInt f0 = viewModel != null ? viewModel.getStep() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getUpdatedTime() : null;
            // Re-registering moves each listener onto the current model's observables; a null slot
            // is cleared.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            // Status has no local of its own: it is fetched from the model here for registration
            // and again below for the text.
            updateRegistration(2, viewModel != null ? viewModel.getStatus() : null);
            // With no model the bar resets to 0 instead of keeping its previous value.
            this.bookingDetailTrackingProgress.setProgress(f0 != null ? f0.get() : 0);
            // The text is the constant's name() exactly as declared, not a localized label; a null
            // status clears it.
            this.bookingDetailTrackingStatus.setText(viewModel != null && viewModel.getStatus().get() != null ? viewModel.getStatus().get().name() : null);
            this.bookingDetailTrackingTime.setText(f1 != null ? f1.get() : null);
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getStep()
        flag 2 (0x4L): viewModel.getUpdatedTime()
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.getStatus()
    flag mapping end*/
}
