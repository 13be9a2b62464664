/*
 * Shows a CinemaInformationViewModel in booking_detail_cinema_information_simple and updates the
 * five text views whenever the model or one of its five ObservableField<String> values changes.
 * setViewModel sets bit 0x1, and onFieldChange sets one bit for each field slot. executeBindings
 * takes and clears the bits and, if any was set, rebuilds everything: it reads the five fields,
 * re-registers a listener on each, sets each text, and hides the address when it is empty.
 * mDirtyFlags is read and written only inside synchronized(this).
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
 * Binds booking_detail_cinema_information_simple from viewModel: the cinema and its address, the session's date and time, the screen and the seats.
 */
public class BookingDetailCinemaInformationSimpleBindingImpl extends BookingDetailCinemaInformationSimpleBinding {

    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers used by mapBindings; slot 0 is the root. The casts in the private
        // constructor depend on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_detail_simple_name, 1);
        sViewsWithIds.put(R.id.booking_detail_simple_address, 2);
        sViewsWithIds.put(R.id.booking_detail_simple_date, 3);
        sViewsWithIds.put(R.id.booking_detail_simple_time, 4);
        sViewsWithIds.put(R.id.booking_detail_simple_screen_and_seats, 5);
    }
    /**
     * Root LinearLayout, held so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookingDetailCinemaInformationSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookingDetailCinemaInformationSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, matching slots 0 to 4 in executeBindings. The
        // views are passed as address=2, date=3, name=1, screen and seats=5, time=4, in the
        // abstract constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so it is not mistaken for a nested binding's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full write, so the views are cleared and the address is hidden even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; any nonzero value is enough for executeBindings to
                // redo every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is handled; a value of the wrong type fails at the cast with
        // ClassCastException.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel) variable);
        }
        else {
            // Tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: setViewModel(null) sets 0x1; the next pass finds a null model, nulls every
            // text, hides the address and drops all five listeners.
            mDirtyFlags |= 0x1L;
        }
        // Matches the id in setVariable, so property callbacks on this binding hear of the new
        // model.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 name, 1 address, 2 date, 3 time, 4 screen
        // and seats. Each sets its own bit from 0x2 to 0x20 and returns true so a rebind follows.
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
        }
        // An unknown slot is not observed by this binding, so nothing is marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a field change that arrives while the views are
            // being written sets a new bit for a later pass.
            mDirtyFlags = 0;
        }
        // One read of the model, so this pass cannot mix values from two models.
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> f0 = viewModel != null ? viewModel.getCinemaName() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getCinemaAddress() : null;
            androidx.databinding.ObservableField<String> f2 = viewModel != null ? viewModel.getSessionDate() : null;
            androidx.databinding.ObservableField<String> f3 = viewModel != null ? viewModel.getSessionTime() : null;
            androidx.databinding.ObservableField<String> f4 = viewModel != null ? viewModel.getScreenAndSeats() : null;
            // Replaces each slot's listener with one on the current field, so fields of a replaced
            // model no longer trigger rebinds.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            updateRegistration(2, f2);
            updateRegistration(3, f3);
            updateRegistration(4, f4);
            this.bookingDetailSimpleName.setText(f0 != null ? f0.get() : null);
            this.bookingDetailSimpleAddress.setText(f1 != null ? f1.get() : null);
            // TextUtils.isEmpty is true for null or a zero-length string. Example: an address of
            // "" gives GONE, while any non-empty address gives VISIBLE.
            this.bookingDetailSimpleAddress.setVisibility(f1 == null || android.text.TextUtils.isEmpty(f1.get()) ? View.GONE : View.VISIBLE);
            this.bookingDetailSimpleDate.setText(f2 != null ? f2.get() : null);
            this.bookingDetailSimpleTime.setText(f3 != null ? f3.get() : null);
            this.bookingDetailSimpleScreenAndSeats.setText(f4 != null ? f4.get() : null);
        }
    }

    /**
     * All bits set at first, so the binding counts as pending before invalidateAll replaces the
     * value with 0x40.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getCinemaName()
        flag 2 (0x4L): viewModel.getCinemaAddress()
        flag 3 (0x8L): viewModel.getSessionDate()
        flag 4 (0x10L): viewModel.getSessionTime()
        flag 5 (0x20L): viewModel.getScreenAndSeats()
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
