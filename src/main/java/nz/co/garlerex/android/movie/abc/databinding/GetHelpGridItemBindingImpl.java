/*
 * Keeps one text view in step with a help topic's view model. The model is set through
 * setViewModel, or by variable id through setVariable, and either path marks the binding dirty and
 * schedules a pass. In executeBindings the model's title, selected flag and dimmed flag are
 * registered as watched observables in slots 0 to 2. A later change to any of them calls
 * onFieldChange, which marks the binding dirty again and requests another pass. Each pass reads
 * all three values and writes text, activated state and alpha together.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel;

/**
 * Binds get_help_grid_item from viewModel: the topic's title, shown as chosen while it is selected
 * and dimmed while another topic is.
 */
public class GetHelpGridItemBindingImpl extends GetHelpGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root itself is the only bound view, so no includes or id-mapped views are needed.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GetHelpGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GetHelpGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[0]
            );
        this.textViewHelpTopic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, but any nonzero value makes the next pass rebind
                // everything.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (72 == variableId) {
            setViewModel((GetHelpGridItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GetHelpGridItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id that setVariable accepts is reported to property listeners.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields 0 to 2: the title, the selection and the dimming
        synchronized(this) {
            // Which observable changed does not matter, since every pass rewrites all three
            // values.
            mDirtyFlags |= 0x2L;
        }
        // Returning true tells the base class the change affects this binding, so a rebind is
        // scheduled.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetHelpGridItemViewModel viewModel = mViewModel;
        // Any set bit triggers a full pass, since the bits are not told apart.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            androidx.databinding.ObservableBoolean selected = viewModel != null ? viewModel.isSelected() : null;
            androidx.databinding.ObservableBoolean dimmed = viewModel != null ? viewModel.isDimmed() : null;
            // Registering again on every pass moves the listeners to the new model's observables
            // when the model is replaced, and drops them when it is null.
            updateRegistration(0, title);
            updateRegistration(1, selected);
            updateRegistration(2, dimmed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHelpTopic, title != null ? title.get() : null);
            // With no model or no selected observable, the view is shown as not activated.
            this.textViewHelpTopic.setActivated(selected != null && selected.get());
            // Example: dimmed true gives alpha 0.5, while dimmed false or no model gives 1.
            this.textViewHelpTopic.setAlpha(dimmed != null && dimmed.get() ? 0.5f : 1f);
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): an observable of viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
