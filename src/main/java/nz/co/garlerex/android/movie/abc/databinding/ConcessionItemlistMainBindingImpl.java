/*
 * Binds three visibility values to the sections of a scrolling list screen. Each setter stores an
 * int, sets its own dirty bit (0x1 concessions, 0x2 for-you, 0x4 deals) and requests a rebind, and
 * executeBindings applies each value with setVisibility. Bit 0x8 marks a full invalidation and is
 * part of every mask, so the first pass applies all three values. No observables are registered,
 * so field changes never cause a rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ConcessionItemlistMainBindingImpl extends ConcessionItemlistMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public ConcessionItemlistMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 views: index 0 is the NestedScrollView root, and the other indices
        // are the three lists and two headers cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConcessionItemlistMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.concessions.setTag(null);
        this.deals.setTag(null);
        this.foryouconcession.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDealsHeader.setTag(null);
        this.tvForyouconcessionsHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of masks 0x9, 0xa and 0xc, so this single bit refreshes every section.
            mDirtyFlags = 0x8L;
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
        // Each value must be a non-null Integer because unboxing null throws NullPointerException;
        // ids other than 55, 56 and 57 return false.
        boolean variableSet = true;
        if (55 == variableId) {
            setShowConcessions((Integer) variable);
        }
        else if (57 == variableId) {
            setShowForYouConcessions((Integer) variable);
        }
        else if (56 == variableId) {
            setShowDeals((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowConcessions(int ShowConcessions) {
        this.mShowConcessions = ShowConcessions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setShowForYouConcessions(int ShowForYouConcessions) {
        this.mShowForYouConcessions = ShowForYouConcessions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setShowDeals(int ShowDeals) {
        this.mShowDeals = ShowDeals;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values go straight to View.setVisibility, so callers must supply View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        int showConcessions = mShowConcessions;
        int showForYouConcessions = mShowForYouConcessions;
        int showDeals = mShowDeals;

        if ((dirtyFlags & 0x9L) != 0) {
            this.concessions.setVisibility(showConcessions);
        }
        // Mask 0xc is the deals bit or a full invalidation; the deals list and its header always
        // share one visibility, while the concessions list is toggled alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.deals.setVisibility(showDeals);
            this.tvDealsHeader.setVisibility(showDeals);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.foryouconcession.setVisibility(showForYouConcessions);
            this.tvForyouconcessionsHeader.setVisibility(showForYouConcessions);
        }
    }
}
