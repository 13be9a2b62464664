/*
 * Concrete activity_rating binding that maps the inflated tree into three slots: 0 is the root
 * drawer layout, 1 the view with id activity_main_content_frame, and 2 the included menu drawer
 * binding. With no bound variables, mDirtyFlags holds only the invalidate-all bit, read and
 * written under a lock on this. Invalidation, the pending check, lifecycle ownership and each
 * binding pass are forwarded to the included binding, so refreshing this binding refreshes the
 * drawer as well.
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
 * Binds activity_rating.
 */
public class ActivityRatingBindingImpl extends ActivityRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; the view in slot 0 holds the layout_menu_drawer include, whose binding is
        // placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_menu_drawer"},
            new int[] {2},
            new int[] {R.layout.layout_menu_drawer});
        // The content frame is looked up under R.id.activity_main_content_frame, so the layout
        // must use that id for slot 1 to be filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_content_frame, 1);
    }

    public ActivityRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 3-entry array indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: bindings[1] (frame) precedes bindings[0]
        // (drawer).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (LayoutMenuDrawerBinding) bindings[2]
            );
        // Registers this binding as the container of the included binding before any rebind.
        setContainedBinding(this.menuDrawerLayout);
        this.activityMainDrawerLayout.setTag(null);
        setRootTag(root);
        // The field initializer has run, so this moves mDirtyFlags from -1 to 0x1 and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Prevents the included binding from keeping stale values after a full invalidate.
        menuDrawerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (menuDrawerLayout.hasPendingBindings()) {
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
        // Hands the same lifecycle owner to the included binding.
        menuDrawerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent rebind request from
            // being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass here only runs the included binding's pending work.
        executeBindingsOn(menuDrawerLayout);
    }

    /**
     * Every bit set initially; the constructor's invalidateAll call replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
