/*
 * Concrete binding for the seat map layout. It maps the inflated tree into an 8-slot array,
 * assigns the slots to the superclass fields, and wires in the included badge layout. It declares
 * no variables and binds no values of its own, so its dirty flags track only badge changes and a
 * full rebind. Each pass clears those flags and runs the badge's pending bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentSeatFirstSeatMapBindingImpl extends FragmentSeatFirstSeatMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the 8-slot array receives the included layout_badge binding, which hangs off
        // root index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_badge"},
            new int[] {1},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.layout_badge});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id lookups fill slots 2 through 7, and these slots must agree with the casts in the
        // private constructor.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.categories_recycler, 2);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.seat_map_view, 3);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.progress_bar_page, 4);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.img_seat_map_error, 5);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tv_seat_map_error, 6);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.btn_retry, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSeatFirstSeatMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSeatFirstSeatMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, is reserved for the badge binding.
        super(bindingComponent, root, 1
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the badge's rebind requests go through this binding.
        setContainedBinding(this.badge);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2, overwriting the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the badge as well, so it redraws on the next pass.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding's flags or the badge report any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        badge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadge(nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding Badge, int fieldId) {
        // Only a whole-object change (id 0) from the badge sets bit 0x1. Even then, the next pass
        // does no more than run the badge's bindings.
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
        synchronized(this) {
            // Clears all bits without reading them, because no value here depends on which bit was
            // set.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(badge);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badge
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
