/*
 * Renders an item view model's name and quantity into the row's two text views, and renders them
 * again when either observable changes. setViewModel, invalidateAll and onFieldChange each set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under
 * the object lock, reads the model, re-registers listeners on its name and quantity, and writes
 * both texts. The other looked-up views receive no data here; they are only handed to the base
 * class as fields.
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
 * Binds concession_foryou_listitem from viewModel.
 */
public class ConcessionForyouListitemBindingImpl extends ConcessionForyouListitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.ForYouMinus lands
        // in slot 3, which the private constructor passes as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ForYouItem, 1);
        sViewsWithIds.put(R.id.ForYouName, 2);
        sViewsWithIds.put(R.id.ForYouMinus, 3);
        sViewsWithIds.put(R.id.ForYouQuantity, 4);
        sViewsWithIds.put(R.id.ForYouPlus, 5);
        sViewsWithIds.put(R.id.ForYouRoundPlus, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConcessionForyouListitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root LinearLayout plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConcessionForyouListitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the two observables registered in executeBindings: slot 0 for
        // name and slot 1 for quantity.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root, then setRootTag attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full render, so the texts are written even before any model arrives.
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
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel viewModel) {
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
            case 0 :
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
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
        androidx.databinding.ObservableInt quantity = viewModel != null ? viewModel.getQuantity() : null;
        updateRegistration(0, name);
        updateRegistration(1, quantity);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForYouName, name != null ? name.get() : null);
        // A null model or quantity yields null text; otherwise the int is shown in decimal, so 3
        // becomes "3".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForYouQuantity, quantity != null ? String.valueOf(quantity.get()) : null);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): viewModel.name, viewModel.quantity
    flag mapping end*/
}
