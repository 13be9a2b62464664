/*
 * Keeps a deal row in step with its DealListItemViewModel. The title and details texts follow two
 * observable fields, and a tap on the whole row calls requestDetail on the view model. Setting the
 * view model, or a change in either field, sets a dirty bit and schedules a rebind.
 * executeBindings then re-registers both fields and rewrites both texts and the click listener.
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
 * Binds list_item_deal from viewModel.
 */
public class ListItemDealBindingImpl extends ListItemDealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deal_title, 1);
        sViewsWithIds.put(R.id.deal_details, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemDealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the title and 1 for the details, as registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate-all bit alone, which forces a full pass.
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
        boolean variableSet = true;
        // 72 is the same id that setViewModel reports; other ids return false, and an object of
        // another type throws ClassCastException.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets 0x2 and slot 1 (details) sets 0x4. Returning true lets the base
        // class schedule a rebind.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the bits under the same lock the setters use, so a change during the pass
            // starts another one.
            mDirtyFlags = 0;
        }
        // Kept in a local so the click lambda below holds the view model of this pass, even if
        // mViewModel is replaced later.
        nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Re-registering on each pass moves the listener to the current view model's title;
            // null drops the old listener.
            updateRegistration(0, title);
            androidx.databinding.ObservableField<String> details = viewModel != null ? viewModel.getDetails() : null;
            updateRegistration(1, details);
            this.dealTitle.setText(title != null ? title.get() : null);
            this.dealDetails.setText(details != null ? details.get() : null);
            // With no view model, the listener is set to null, so tapping the row does nothing.
            this.mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModel.requestDetail());
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.details
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
