/*
 * Writes a SessionHeaderRowViewModel's title and details into two text views of the session header
 * row that have no ids. setViewModel sets a dirty bit and requests a rebind. executeBindings
 * clears the bits and copies the values, hiding the details line when it is empty. Nothing is
 * observed and there are no nested bindings, so only setViewModel and invalidateAll start a pass.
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
 * Binds session_header_row_view from viewModel.
 */
public class SessionHeaderRowViewBindingImpl extends SessionHeaderRowViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only attributes_container has an id and takes slot 3; the
        // root and the two text views take slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attributes_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SessionHeaderRowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SessionHeaderRowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 and 2 hold the title and details views. These private fields are the only way
        // this binding reaches them, since the views have no id.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidate-all bit alone, which is included in the
                // mask that executeBindings checks.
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
        // Only id 72, the id that setViewModel reports, is accepted; other ids return false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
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
            // The flags are taken and cleared in one locked step, so a later setViewModel call
            // sets new bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask covers both the view-model bit and the invalidate-all bit. With a null view
        // model nothing is written, and the views keep their previous text.
        nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel = mViewModel;
        // The title (a cinema's or a film's name) and the details line, hidden when there are none.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.mboundView1.setText(viewModel.getTitle());
            this.mboundView2.setText(viewModel.getDetails());
            // Details that are null or "" give GONE, so the line takes no space. Any other text,
            // even a single space, makes it VISIBLE.
            this.mboundView2.setVisibility(viewModel.getDetails() == null || viewModel.getDetails().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
