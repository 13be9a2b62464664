/*
 * Maps the inflated views of fragment_seat_swap into the typed fields of its base class and
 * otherwise binds nothing, since the layout has no variables or expressions. Ten ids are mapped to
 * binding slots 1 to 10, and the ConstraintLayout root takes slot 0, giving an 11-entry array. The
 * dirty-flag methods keep the usual cycle of invalidateAll, requestRebind and executeBindings, but
 * a pass only clears the flags.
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
 * Binds fragment_seat_swap.
 */
public class FragmentSeatSwapBindingImpl extends FragmentSeatSwapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created or forwarded.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.seat_map_view, 2);
        sViewsWithIds.put(R.id.progress_bar_page, 3);
        sViewsWithIds.put(R.id.img_seat_map_error, 4);
        sViewsWithIds.put(R.id.tv_seat_map_error, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
        sViewsWithIds.put(R.id.tv_seat_info, 7);
        sViewsWithIds.put(R.id.btn_swap_seats, 8);
        sViewsWithIds.put(R.id.progress_bar_button, 9);
        sViewsWithIds.put(R.id.footer_group, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSeatSwapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSeatSwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so the
        // library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist, so no id is matched and nothing is stored; the result is true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags, which turns hasPendingBindings false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
