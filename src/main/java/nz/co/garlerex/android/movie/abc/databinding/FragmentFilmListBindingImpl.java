/*
 * Drives the fragment_film_list views from four ObservableBoolean fields of a
 * FilmListDataBindingViewModel. setViewModel raises bit 0x1, and a change in any watched
 * observable reaches onFieldChange, which raises the bit for its local field slot; both paths lead
 * to a rebind. executeBindings takes all pending bits at once and, if any is set, re-reads every
 * observable, re-registers them in slots 0–3, and rewrites all four view states plus the refresh
 * listener. A null view model hides the list, empty and loading views and stops the refresh
 * spinner.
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
 * Binds fragment_film_list from viewModel.
 */
public class FragmentFilmListBindingImpl extends FragmentFilmListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 1–4 in the bindings array. The private constructor casts them back in a
        // different order to match the base constructor's parameters.
        sViewsWithIds.put(R.id.list_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFilmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root at slot 0 plus the four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFilmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) sits above every per-field bit, so it never collides with a real
                // change.
                mDirtyFlags = 0x20L;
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
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << (n + 1). For example, a change in slot 2, the loading flag, sets
        // 0x8. Returning true tells the base class a rebind is needed.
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
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel viewModel = mViewModel;
        // Any bit, whatever its source, triggers a full rewrite of every view. If only 0x8 is set,
        // listIsVisible and the other three are still all re-read.
        if (dirtyFlags != 0) {
            nz.co.garlerex.android.movie.abc.observables.ObservableBoolean listIsVisible = viewModel != null ? viewModel.getListIsVisible() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableBoolean emptyViewVisible = viewModel != null ? viewModel.getEmptyViewVisible() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableBoolean loadingViewVisible = viewModel != null ? viewModel.getLoadingViewVisible() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableBoolean swipeLayoutRefreshing = viewModel != null ? viewModel.getSwipeLayoutRefreshing() : null;
            // Re-registering on every pass moves the listeners to a replaced view model's
            // observables, and a null observable drops the old registration for that slot.
            updateRegistration(0, listIsVisible);
            updateRegistration(1, emptyViewVisible);
            updateRegistration(2, loadingViewVisible);
            updateRegistration(3, swipeLayoutRefreshing);
            // A missing observable and a false value both give GONE, never INVISIBLE, so hidden
            // views take no space.
            this.list.setVisibility(listIsVisible != null && listIsVisible.get() ? View.VISIBLE : View.GONE);
            this.emptyView.setVisibility(emptyViewVisible != null && emptyViewVisible.get() ? View.VISIBLE : View.GONE);
            this.loadingView.setVisibility(loadingViewVisible != null && loadingViewVisible.get() ? View.VISIBLE : View.GONE);
            // This is set on each pass, so the spinner follows the observable both when it turns
            // on and when it turns off.
            this.listSwipeRefreshLayout.setRefreshing(swipeLayoutRefreshing != null && swipeLayoutRefreshing.get());
            // The method reference captures this pass's viewModel. A later view model installs its
            // own listener on the next rebind.
            this.listSwipeRefreshLayout.setOnRefreshListener(viewModel == null ? null : viewModel::refresh);
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
