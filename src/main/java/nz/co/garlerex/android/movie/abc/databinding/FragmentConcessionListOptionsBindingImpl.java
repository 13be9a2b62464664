package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds fragment_concession_list_options from viewModel.
 */
public class FragmentConcessionListOptionsBindingImpl extends FragmentConcessionListOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_mode_progress, 1);
        sViewsWithIds.put(R.id.delivery_mode_retry, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentConcessionListOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentConcessionListOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[2]
            );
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
            setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel viewModel) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean loading = viewModel != null ? viewModel.getLoading() : null;
            updateRegistration(0, loading);
            this.deliveryModeProgress.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
            this.deliveryModeRetry.setOnClickListener(viewModel == null ? null : v -> viewModel.onRetry());
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
