/*
 * Drives the sessions_empty_container message and spinner from a SessionsEmptyContainerModel.
 * setEmptyContainer, directly or through setVariable, stores the model, sets bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and copies the model's
 * message and spinner flag onto the views. invalidateAll sets bit 0x2, so a pass also runs before
 * any model is set.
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
 * Binds sessions_empty_container from emptyContainer.
 */
public class SessionsEmptyContainerBindingImpl extends SessionsEmptyContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_spinner, 1);
        // The spinner is in slot 1 and the message in slot 2; the constructor's casts depend on
        // this order, with slot 0 as the root.
        sViewsWithIds.put(R.id.empty_message, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SessionsEmptyContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the spinner and the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SessionsEmptyContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; because executeBindings only tests for nonzero, any bit
                // leads to a full update.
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
        // 15 is the same id that setEmptyContainer notifies; other ids return false without
        // touching the model.
        if (15 == variableId) {
            setEmptyContainer((nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyContainer(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel emptyContainer) {
        this.mEmptyContainer = emptyContainer;
        synchronized(this) {
            // The OR keeps an invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
        // Copies the field once, so one model serves the whole pass even if it is replaced
        // meanwhile.
        nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel emptyContainer = mEmptyContainer;
        if (dirtyFlags != 0) {
            // A null model leaves the message and spinner as they were, so clearing the model does
            // not reset the views.
            if (emptyContainer != null) {
                this.emptyMessage.setText(emptyContainer.getMessage());
                // true gives VISIBLE and false gives GONE, which also frees the spinner's layout
                // space.
                this.emptySpinner.setVisibility(emptyContainer.getShowSpinner() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): emptyContainer
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
