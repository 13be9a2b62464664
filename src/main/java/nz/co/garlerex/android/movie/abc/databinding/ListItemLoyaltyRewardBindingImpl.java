/*
 * Fills the loyalty reward row from a LoyaltyRewardViewData. The constructor finds the root and
 * three child views by id and marks everything dirty. setViewData stores the value, sets its dirty
 * bit, notifies listeners and schedules a rebind. executeBindings then copies the name into
 * rewardTitle. Nothing inside viewData is observed, so a later change within the same object
 * appears only after another setViewData or invalidateAll.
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
 * Binds list_item_loyalty_reward from viewData.
 */
public class ListItemLoyaltyRewardBindingImpl extends ListItemLoyaltyRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 is the title, 2
        // the detail and 3 the chip.
        sViewsWithIds.put(R.id.reward_title, 1);
        sViewsWithIds.put(R.id.reward_detail_info, 2);
        sViewsWithIds.put(R.id.chip, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemLoyaltyRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 for the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemLoyaltyRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order (chip, detail, title), which is
        // the reverse of the slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone. executeBindings treats it the same as the viewData bit,
                // because it only checks for a nonzero value.
                mDirtyFlags = 0x2L;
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
        // 70 is the same id that setViewData reports through notifyPropertyChanged. Any other id
        // returns false, so the caller knows the value was ignored.
        if (70 == variableId) {
            setViewData((nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData viewData) {
        this.mViewData = viewData;
        synchronized(this) {
            // ORing keeps a pending invalidate-all bit; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData viewData = mViewData;
        // Any bit leads to the single write. For example, setViewData(null) leaves 0x1, the title
        // is given null, and the TextView shows it as empty.
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitle, viewData != null ? viewData.getName() : null);
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewData
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
