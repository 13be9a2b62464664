/*
 * Binds the selection_info_row layout from one view model and drives the included selection_detail
 * binding from the same object. The view model's observable icon is shown in infoIcon. A tap
 * anywhere on the row calls onTap. That same view model is handed to detailLayout as its
 * detail-row view model. Invalidation, pending-binding checks and lifecycle owner changes are
 * forwarded to the child. Every binding pass here also runs the child's pass, so the two stay in
 * step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds selection_info_row from viewModel.
 */
public class SelectionInfoRowBindingImpl extends SelectionInfoRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per binding slot (3). The entry for slot 0, the root,
        // declares a single included selection_detail whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"selection_detail"},
            new int[] {2},
            new int[] {R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the icon; slot 0 is the root and slot 2 the included binding.
        sViewsWithIds.put(R.id.info_icon, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectionInfoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectionInfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the icon observable registered in executeBindings.
        super(bindingComponent, root, 1
            , (SelectionDetailBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Registers the included binding as contained in this one.
        setContainedBinding(this.detailLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the detail views.
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending for the row, even when this binding has no
        // dirty bits.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 routes to setViewModel; any other id stores nothing and returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel viewModel) {
        // Field first, then the flag, so the pass consuming bit 0x1 sees the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the child so both bindings share it.
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the icon observable; its changes set bit 0x2, and any other slot returns
            // false.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so bits set during the pass start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // With no view model, nothing is observed in slot 0 and the icon is cleared to null.
            androidx.databinding.ObservableField<android.graphics.drawable.Drawable> icon = viewModel != null ? viewModel.getIcon() : null;
            updateRegistration(0, icon);
            this.infoIcon.setImageDrawable(icon != null ? icon.get() : null);
            // The listener sits on the root, so a tap anywhere on the row calls onTap on the view
            // model captured at this pass.
            this.getRoot().setOnClickListener(viewModel == null ? null : v -> viewModel.onTap());
            // The InfoRowViewModel is passed where the child expects an IDetailRowViewModel; the
            // child's setter then marks its own flags.
            this.detailLayout.setViewModel(viewModel);
        }
        // Runs outside the dirty check, so the child applies its own pending changes whenever the
        // row binds, even when the row itself had nothing dirty.
        executeBindingsOn(detailLayout);
    }

    /**
     * Starts with all bits set, then the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
