/*
 * Shows a booking fee viewmodel's formatted total in one TextView and keeps it current by
 * observing the ObservableField that the viewmodel returns. A new viewmodel sets bit 0x2, and a
 * change in the observed field sets bit 0x1 through onFieldChange. Either bit makes
 * executeBindings read the field again and set the text. Links are made clickable only when the
 * invalidate-all bit 0x4 is set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BookingDetailBookingFeeAltBindingImpl extends BookingDetailBookingFeeAltBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BookingDetailBookingFeeAltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BookingDetailBookingFeeAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, used for totalPurchasedFormatted.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.bookingFee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, since that bit passes both the 0x7 and the 0x4
                // checks in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only variable id 72 is accepted; other ids return false without touching the viewmodel.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalPurchasedFormatted((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true to ask for a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelTotalPurchasedFormatted(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelTotalPurchasedFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelTotalPurchasedFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTotalPurchasedFormatted = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.totalPurchasedFormatted
                    viewModelTotalPurchasedFormatted = viewModel.getTotalPurchasedFormatted();
                }
                // Registers local field 0 on the field just read and drops the listener on any
                // earlier field; with a null field nothing is observed, and the text becomes null.
                updateRegistration(0, viewModelTotalPurchasedFormatted);


                if (viewModelTotalPurchasedFormatted != null) {
                    // read viewModel.totalPurchasedFormatted.get()
                    viewModelTotalPurchasedFormattedGet = viewModelTotalPurchasedFormatted.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingFee, viewModelTotalPurchasedFormattedGet);
        }
        // In this class, bit 0x4 is set only by invalidateAll, which the constructor calls, so
        // setHtmlLinkClickable runs then, not on each text change.
        if ((dirtyFlags & 0x4L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setHtmlLinkClickable(this.bookingFee, true);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalPurchasedFormatted
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
