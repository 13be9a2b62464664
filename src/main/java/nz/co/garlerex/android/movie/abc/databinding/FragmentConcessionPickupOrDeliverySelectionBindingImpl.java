/*
 * Wires the concession pickup-or-delivery layout to its views. The constructor maps the inflated
 * hierarchy into an array, hands the badge include and the options list to the parent, and
 * registers the badge as a contained binding. The layout has no variables, so its single dirty
 * flag only marks a full invalidation, and each rebind just forwards to the badge. Invalidation,
 * pending-binding checks and lifecycle owner changes are passed on to the badge so the include
 * stays in step with this binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds fragment_concession_pickup_or_delivery_selection.
 */
public class FragmentConcessionPickupOrDeliverySelectionBindingImpl extends FragmentConcessionPickupOrDeliverySelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 holds the include, and the badge binding lands in slot 2 of a 3-slot
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_badge"},
            new int[] {2},
            new int[] {R.layout.layout_badge});
        // The options list has an id but no expressions, so all it needs is slot 1, where the
        // constructor finds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_options_list, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentConcessionPickupOrDeliverySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 3-element array, indexed as set up in the static
        // block: 0 is the root layout, 1 the options list and 2 the badge binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentConcessionPickupOrDeliverySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutBadgeBinding) bindings[2]
            , (nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListView) bindings[1]
            );
        // Registering the badge makes it part of this binding's passes and lifecycle.
        setContainedBinding(this.badge);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on the root view now that mapBindings has matched it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and it means invalidate all.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the badge as well makes the next pass redraw the include too.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge counts as pending here, since this binding's executeBindings
        // is what pushes it through.
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The badge's lifecycle owner follows this binding's.
        badge.setLifecycleOwner(lifecycleOwner);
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
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinding the badge is the whole of each pass.
        executeBindingsOn(badge);
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
