/*
 * Concrete binding for the film detail layout. The constructor collects the root and six id-tagged
 * views into a seven-slot array and passes them to the base fields. No variables or observed
 * fields exist, so the dirty flag only records that a pass is pending. invalidateAll sets the
 * flag, executeBindings clears it without touching any view, and hasPendingBindings reads it.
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
 * Binds fragment_component_film_detail.
 */
public class FragmentComponentFilmDetailBindingImpl extends FragmentComponentFilmDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every view other than the root is found through the id
        // table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_component_film_detail_film_title, 1);
        sViewsWithIds.put(R.id.fragment_component_film_detail_rating_and_runtime, 2);
        sViewsWithIds.put(R.id.fragment_component_film_detail_secondary, 3);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating, 4);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating_score, 5);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating_max_score, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentComponentFilmDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: 0 is the root LinearLayout, and 1 to 6 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentComponentFilmDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Slots 6 and 5 are passed in that order
        // because the parameters list max score before score, while the table gives score slot 5
        // and max score slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with the invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; before executeBindings first runs, the value is
            // always nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the same lock that invalidateAll uses; afterwards
        // hasPendingBindings returns false until the next invalidate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
