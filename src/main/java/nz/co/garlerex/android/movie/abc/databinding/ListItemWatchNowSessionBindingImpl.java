/*
 * Binds one watch-now session row. Setting session marks bit 0x1 and schedules a pass. That pass
 * loads the session image with Glide, or clears the image when there is no session. The pass then
 * runs the included badge binding. The dirty flags are guarded by the object's monitor and shared
 * by the setter, invalidateAll, hasPendingBindings and executeBindings. Each call that affects the
 * whole tree, such as invalidation, pending checks and the lifecycle owner, is also sent to the
 * badge binding.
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
 * Binds list_item_watch_now_session from session.
 */
public class ListItemWatchNowSessionBindingImpl extends ListItemWatchNowSessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Matches the 3-slot bindings array. The root, slot 0, includes layout_badge, whose
        // binding is placed at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_badge"},
            new int[] {2},
            new int[] {R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        // Only watchnow_image needs an id mapping, to slot 1.
        sViewsWithIds.put(R.id.watchnow_image, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemWatchNowSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root, the image and the included badge binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemWatchNowSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: session is a plain object, so changes inside it are not watched
        // and need a new setSession call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (LayoutBadgeBinding) bindings[2]
            );
        // Registers the badge binding as a child so its passes are tied to this binding.
        setContainedBinding(this.watchnowSessionTime);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full refresh. Assigning it replaces narrower bits, which it
                // covers.
                mDirtyFlags = 0x2L;
        }
        // Sends the full refresh to the badge so both layouts rebind.
        watchnowSessionTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the badge also counts as pending for this row.
        if (watchnowSessionTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted, and it is sent to setSession. Other ids return false so the
        // caller knows nothing was set.
        if (50 == variableId) {
            setSession((nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSession(@Nullable nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession session) {
        this.mSession = session;
        synchronized(this) {
            // ORs the session bit under the monitor, so other bits set at the same time are kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners about property 50 before scheduling the rebind.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the badge the same owner so its lifecycle-aware bindings follow this row.
        watchnowSessionTime.setLifecycleOwner(lifecycleOwner);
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
        synchronized(this) {
            // Copies and clears the flags atomically, so a setSession during the pass is handled
            // by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession session = mSession;
        if (dirtyFlags != 0) {
            // Any dirty bit reloads the image. With a session, Glide.with(view) ties the request
            // to the view. Without one, the drawable is cleared so a reused row does not show the
            // previous image.
            if (session != null) {
                com.bumptech.glide.Glide.with(this.watchnowImage).load(session.getImage()).into(this.watchnowImage);
            } else {
                this.watchnowImage.setImageDrawable(null);
            }
        }
        // Runs the badge's bindings after the image step, even when this row had no dirty bits.
        executeBindingsOn(watchnowSessionTime);
    }

    /**
     * Holds all bits set until the constructor's invalidateAll reduces it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): session
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
