/*
 * Binds the menu drawer layout, mapping the root FrameLayout and the ListView by id and accepting
 * a MenuDrawerViewModel through setVariable or its setter. Setting the view model sets dirty bit
 * 0x1, notifies property 38 and requests a rebind. executeBindings only clears the dirty bits and
 * reads the view model into a local, so a rebind changes no view.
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
 * Binds layout_menu_drawer from menuDrawerViewModel.
 */
public class LayoutMenuDrawerBindingImpl extends LayoutMenuDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list; slot 0 is the root FrameLayout, whose tag the constructor clears.
        sViewsWithIds.put(R.id.menu_drawer_list, 1);
    }

    public LayoutMenuDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutMenuDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the view model is not observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidate-all; 0x1 marks the view model.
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
        // 38 is the variable id for menuDrawerViewModel; any other id returns false.
        if (38 == variableId) {
            setMenuDrawerViewModel((nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuDrawerViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel) {
        // The field is stored before the dirty bit is set, and listeners on this binding hear of
        // it through property 38.
        this.mMenuDrawerViewModel = menuDrawerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Taking and clearing the flags under the lock makes hasPendingBindings report false
            // after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel = mMenuDrawerViewModel;
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): menuDrawerViewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
