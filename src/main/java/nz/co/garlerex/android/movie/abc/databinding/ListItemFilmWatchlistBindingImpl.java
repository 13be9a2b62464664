/*
 * Copies a WatchListViewData onto a watchlist row: the title text and whether the bookmark box is
 * checked. Only setViewData or invalidateAll starts a pass. Nothing is registered as observable,
 * so changes made inside the same WatchListViewData object reach the views only after setViewData
 * is called again or the binding is invalidated.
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
 * Binds list_item_film_watchlist from viewData.
 */
public class ListItemFilmWatchlistBindingImpl extends ListItemFilmWatchlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are indexes into the array that mapBindings returns; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.film_title, 1);
        sViewsWithIds.put(R.id.watch_list_release_info, 2);
        sViewsWithIds.put(R.id.watch_list_promote_info, 3);
        sViewsWithIds.put(R.id.watchlist_button, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemFilmWatchlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemFilmWatchlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the view data is read through plain getters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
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
        // 70 is the id that setViewData reports; other ids return false, and an object of another
        // type throws ClassCastException.
        if (70 == variableId) {
            setViewData((nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData viewData) {
        this.mViewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered.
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
        nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData viewData = mViewData;
        if (dirtyFlags != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current contents, which avoids a needless relayout for an unchanged title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filmTitle, viewData != null ? viewData.getTitle() : null);
            // A null view data gives an unchecked box and a null title.
            this.watchlistButton.setChecked(viewData != null && viewData.isBookmarked());
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewData
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
