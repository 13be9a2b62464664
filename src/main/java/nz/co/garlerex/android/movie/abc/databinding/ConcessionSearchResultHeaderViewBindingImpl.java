/*
 * Binds a header model's main text to a single TextView that is also the layout root. setModel
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings runs when either bit is set and writes the text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultHeaderModel;

public class ConcessionSearchResultHeaderViewBindingImpl extends ConcessionSearchResultHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ConcessionSearchResultHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a single view, at index 0, which is the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ConcessionSearchResultHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.listSectionDividerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 40 is accepted, and the value must be a
        // ConcessionSearchResultHeaderModel or null; other ids return false.
        if (40 == variableId) {
            setModel((ConcessionSearchResultHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ConcessionSearchResultHeaderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (0 is passed to super), so no field change ever schedules a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConcessionSearchResultHeaderModel model = mModel;
        String modelMainText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read model != null ? model.mainText : null
            modelMainText = (model != null) ? model.getMainText() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listSectionDividerText, modelMainText);
        }
    }
}
