/*
 * Rebuilds the floating button bar from the view model's observable list of ButtonModel.
 * setViewModel, or a change to the watched list in local slot 0, sets a dirty bit and requests a
 * rebind. executeBindings then drops the previous progress callbacks, removes every button and
 * creates one equal-width Button per model. Each button calls model.action() on click and is
 * enabled only while the model's activityInProgress is false. mProgressCallbacks keeps each
 * subscription so the next rebuild can remove it.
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
 * Binds layout_floating_button_bar_view from viewModel.
 */
public class LayoutFloatingButtonBarViewBindingImpl extends LayoutFloatingButtonBarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; only the root is found, in bindings[0].
        sViewsWithIds = null;
    }

    public LayoutFloatingButtonBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root LinearLayout, which is also floatingButtons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFloatingButtonBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the buttons list returned by the view model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.floatingButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is invalidate-all; 0x1 is the view model and 0x2 the watched list.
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
        // 72 is the variable id for viewModel; any other id returns false and stores nothing.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel viewModel) {
        // The field is stored before the dirty bit is set, so the pass that the bit triggers reads
        // the new model.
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
            // Slot 0 fires when the registered list changes, for example an add or remove.
            // Returning true asks for a rebind.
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
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel viewModel = mViewModel;
        // Any dirty bit rebuilds the whole bar; the bits are not checked one by one.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableArrayList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel> buttons =
                    viewModel != null ? viewModel.getButtons() : null;
            // Moves the slot 0 listener to the current list, or drops it when the view model or
            // its list is null.
            updateRegistration(0, buttons);
            // Old callbacks must be removed before the views go. Otherwise each previous model
            // would keep calling setEnabled on a detached button and stay referenced by it.
            for (android.util.Pair<androidx.databinding.Observable, androidx.databinding.Observable.OnPropertyChangedCallback> registered : mProgressCallbacks) {
                registered.first.removeOnPropertyChangedCallback(registered.second);
            }
            mProgressCallbacks.clear();
            // Full rebuild: after a list of 3 shrinks to 2, this pass yields exactly 2 buttons.
            this.floatingButtons.removeAllViews();
            if (buttons != null) {
                for (final nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel model : buttons) {
                    android.widget.Button button = new android.widget.Button(getRoot().getContext());
                    button.setId(model.getButtonId());
                    button.setText(model.getButtonLabel());
                    // The icon goes in the top drawable slot, above the label, and only when the
                    // model gives a resource id.
                    if (model.getButtonIconResId() != null) {
                        button.setCompoundDrawablesWithIntrinsicBounds(0, model.getButtonIconResId(), 0, 0);
                    }
                    // The button is disabled while activity is in progress; for example, in
                    // progress true gives enabled false.
                    button.setEnabled(!model.getActivityInProgress().get());
                    androidx.databinding.Observable.OnPropertyChangedCallback progressCallback =
                            new androidx.databinding.Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                            // Re-reads the current value on every change of activityInProgress and
                            // inverts it, as at creation.
                            button.setEnabled(!model.getActivityInProgress().get());
                        }
                    };
                    model.getActivityInProgress().addOnPropertyChangedCallback(progressCallback);
                    // The observable and its callback are saved as a pair so the next rebuild can
                    // unsubscribe exactly this callback.
                    mProgressCallbacks.add(new android.util.Pair<androidx.databinding.Observable, androidx.databinding.Observable.OnPropertyChangedCallback>(
                            model.getActivityInProgress(), progressCallback));
                    button.setOnClickListener(v -> model.action());
                    // Zero width with weight 1 splits the bar evenly; three buttons each take a
                    // third.
                    this.floatingButtons.addView(button, new android.widget.LinearLayout.LayoutParams(0,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
        }
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Subscriptions made in the latest executeBindings pass; the list is emptied at the start of
     * the next one.
     */
    private final java.util.List<android.util.Pair<androidx.databinding.Observable, androidx.databinding.Observable.OnPropertyChangedCallback>> mProgressCallbacks =
            new java.util.ArrayList<>();
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
