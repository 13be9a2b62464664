/*
 * Keeps the views of a section header in step with a BookingSectionHeadingRowViewModel through a
 * bitmask of pending changes. setViewModel and onFieldChange set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears the mask under the object lock, re-reads the five
 * observables, re-registers listeners on them and writes text and visibility to the four views.
 * Any nonzero mask rewrites every view, so each bit only signals that work is pending.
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
 * Binds booking_detail_section_header from viewModel: a heading, a line of detail and its dividers.
 */
public class BookingDetailSectionHeaderBindingImpl extends BookingDetailSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // LinearLayout, which has no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_detail_section_top_divider, 1);
        sViewsWithIds.put(R.id.booking_detail_section_title, 2);
        sViewsWithIds.put(R.id.booking_detail_section_detail, 3);
        sViewsWithIds.put(R.id.booking_detail_section_divider, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookingDetailSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookingDetailSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the count of observable local fields, slots 0 to 4 used by updateRegistration
        // and onFieldChange. The views are passed in the order the base constructor declares them,
        // not in slot order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even before a view model is
        // set. With no model, both dividers, the title and the detail all end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings only tests whether the mask is
                // nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been flagged but not yet written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only 72, the id setViewModel reports through notifyPropertyChanged, is accepted; any
        // other id returns false and changes nothing. Passing an object of another type under 72
        // fails at the cast.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new model before the rebind is requested.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; slots 0 to 4
        // set bits 0x2 to 0x20. Returning true schedules a rebind, and an unknown slot returns
        // false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step keeps any flag set while the views
            // are being written for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so one pass uses a single model even if setViewModel runs
        // meanwhile.
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // A null model yields null observables, which the lines below read as false or empty.
            androidx.databinding.ObservableBoolean f0 = viewModel != null ? viewModel.getShowTopDivider() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getTitle() : null;
            androidx.databinding.ObservableBoolean f2 = viewModel != null ? viewModel.getShowTitleText() : null;
            androidx.databinding.ObservableField<String> f3 = viewModel != null ? viewModel.getPrimaryDetail() : null;
            androidx.databinding.ObservableBoolean f4 = viewModel != null ? viewModel.getShowDivider() : null;
            // Re-registering each slot moves its listener from the previous model's observable to
            // the current one; a null clears the slot.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            updateRegistration(2, f2);
            updateRegistration(3, f3);
            updateRegistration(4, f4);
            this.bookingDetailSectionTopDivider.setVisibility(f0 != null && f0.get() ? View.VISIBLE : View.GONE);
            this.bookingDetailSectionTitle.setText(f1 != null ? f1.get() : null);
            // The title shows only when showTitleText is true and the title is non-empty, so an
            // empty title stays GONE even with the flag on.
            this.bookingDetailSectionTitle.setVisibility(f2 != null && f2.get() && !android.text.TextUtils.isEmpty(f1 != null ? f1.get() : null) ? View.VISIBLE : View.GONE);
            this.bookingDetailSectionDetail.setText(f3 != null ? f3.get() : null);
            // The detail line has no flag of its own: it is visible exactly when primaryDetail
            // holds a non-empty string.
            this.bookingDetailSectionDetail.setVisibility(f3 == null || android.text.TextUtils.isEmpty(f3.get()) ? View.GONE : View.VISIBLE);
            this.bookingDetailSectionDivider.setVisibility(f4 != null && f4.get() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getShowTopDivider()
        flag 2 (0x4L): viewModel.getTitle()
        flag 3 (0x8L): viewModel.getShowTitleText()
        flag 4 (0x10L): viewModel.getPrimaryDetail()
        flag 5 (0x20L): viewModel.getShowDivider()
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
