/*
 * Writes the tickets string of a TicketsViewModel into one TextView and rewrites it whenever that
 * observable changes. setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the mask under lock, re-registers the listener on getTickets()
 * and sets the text; a null model or observable leaves the text null.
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
 * Binds booking_detail_tickets from viewModel: one line per ticket type with its count and price.
 */
public class BookingDetailTicketsBindingImpl extends BookingDetailTicketsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 of the bindings array is the text view; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_detail_tickets_text, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookingDetailTicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookingDetailTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, since only the tickets field is watched, while the
        // array itself has 2 entries.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so the text is set, to null, even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit here; any nonzero value makes the next
                // executeBindings run.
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
        // Accepts only id 72, the one setViewModel passes to notifyPropertyChanged; other ids
        // report false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the tickets observable registered in executeBindings. A change in it sets 0x2
        // and returns true to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the mask out under the lock keeps a change raised during the write below
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> f0 = viewModel != null ? viewModel.getTickets() : null;
            // Moves the listener from the previous model's field to the current one, or clears it
            // when f0 is null.
            updateRegistration(0, f0);
            this.bookingDetailTicketsText.setText(f0 != null ? f0.get() : null);
        }
    }

    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getTickets()
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
