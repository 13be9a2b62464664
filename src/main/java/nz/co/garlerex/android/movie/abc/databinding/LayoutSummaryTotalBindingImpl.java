/*
 * Keeps the four text views of a payment summary in step with a BookingTotalViewModel: the
 * formatted total, the savings, and the points earned and spent. The savings row and both points
 * rows are hidden unless their boolean fields are true. Setting the view model, or a change in any
 * of its six observable fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and rewrites every view. The constructor ends
 * with invalidateAll, so the first pass runs even before a view model is set.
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
 * Binds layout_summary_total from viewModel: the total paid, the savings and the points earned and spent.
 */
public class LayoutSummaryTotalBindingImpl extends LayoutSummaryTotalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the array that mapBindings returns; slot 0 is the
        // root LinearLayout, so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary_total, 1);
        sViewsWithIds.put(R.id.summary_savings, 2);
        sViewsWithIds.put(R.id.summary_points_earned, 3);
        sViewsWithIds.put(R.id.summary_points_redeemed, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSummaryTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the root plus the four mapped ids, which are found in one
        // walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSummaryTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 is the number of observable slots, matching the registrations 0 to 5 made
        // in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit alone; executeBindings
                // treats any nonzero value the same way, so one bit is enough to force a full
                // pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or field change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the same id that setViewModel passes to notifyPropertyChanged. Any other id leaves
        // state untouched and returns false. A value of the wrong type throws ClassCastException
        // at the cast.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of the binding's own viewModel property; the views themselves change
        // only when the scheduled executeBindings runs.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 total, 1 savings, 2 showSavings,
        // 3 pointsEarned, 4 showLoyaltyPoints, 5 pointsRedeemed. Slot n sets bit 1 << (n + 1); for
        // example, slot 3 sets 0x10. Returning true lets the base class schedule a rebind, and an
        // unknown slot returns false.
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
            case 5 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a change that lands while the views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel viewModel = mViewModel;
        // Any nonzero bit rewrites all seven view properties. The bits decide only whether a pass
        // happens, not which views change, so a savings change alone (0x4) still re-sets the total
        // text.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> f0 = viewModel != null ? viewModel.getTotal() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getSavings() : null;
            androidx.databinding.ObservableBoolean f2 = viewModel != null ? viewModel.getShowSavings() : null;
            androidx.databinding.ObservableField<String> f3 = viewModel != null ? viewModel.getPointsEarned() : null;
            androidx.databinding.ObservableBoolean f4 = viewModel != null ? viewModel.getShowLoyaltyPoints() : null;
            androidx.databinding.ObservableField<String> f5 = viewModel != null ? viewModel.getPointsRedeemed() : null;
            // Registering every field again on each pass moves the listeners to the current view
            // model's fields; a null in a slot drops that slot's old listener.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            updateRegistration(2, f2);
            updateRegistration(3, f3);
            updateRegistration(4, f4);
            updateRegistration(5, f5);
            // The total goes through a format string resource with the field's value as its
            // argument. The two points rows build their text as a label, a space and the value, so
            // 120 points earned shows as the earned label followed by " 120".
            this.summaryTotal.setText(f0 != null ? getRoot().getResources().getString(R.string.payment_summary_total_amount, f0.get()) : null);
            this.summarySavings.setText(f1 != null ? f1.get() : null);
            // Savings show only when showSavings exists and is true; false or missing gives GONE,
            // which also frees the row's space in the LinearLayout.
            this.summarySavings.setVisibility(f2 != null && f2.get() ? View.VISIBLE : View.GONE);
            this.summaryPointsEarned.setText(f3 != null ? getRoot().getResources().getString(R.string.payment_complete_points_earned_label) + " " + f3.get() : null);
            // Both points rows follow the single showLoyaltyPoints flag, so they appear and
            // disappear together.
            this.summaryPointsEarned.setVisibility(f4 != null && f4.get() ? View.VISIBLE : View.GONE);
            this.summaryPointsRedeemed.setText(f5 != null ? getRoot().getResources().getString(R.string.payment_complete_points_spent_label) + " " + f5.get() : null);
            this.summaryPointsRedeemed.setVisibility(f4 != null && f4.get() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any pass reads it.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getTotal()
        flag 2 (0x4L): viewModel.getSavings()
        flag 3 (0x8L): viewModel.getShowSavings()
        flag 4 (0x10L): viewModel.getPointsEarned()
        flag 5 (0x20L): viewModel.getShowLoyaltyPoints()
        flag 6 (0x40L): viewModel.getPointsRedeemed()
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
