/*
 * Pushes an IBookingInfoStartMyOrderViewModel's observable values onto the start-my-order views:
 * content visibility, title, hero text, message, the action button's visibility and label, and the
 * action and dismiss clicks. setViewModel and observable changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock. If any bit
 * was set, it rereads every value and re-registers each observable in local fields 0 to 6, so that
 * later changes return through onFieldChange.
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
 * Binds booking_info_start_my_order from viewModel.
 */
public class BookingInfoStartMyOrderBindingImpl extends BookingInfoStartMyOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills: 1 is the message, 2 the
        // action and 3 the dismiss button. Slot 0 is the root, which is passed on as
        // startMyOrderContent. Slots 4 and 5 have no id entry here and come from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_my_order_message, 1);
        sViewsWithIds.put(R.id.start_my_order_action, 2);
        sViewsWithIds.put(R.id.start_my_order_dismiss, 3);
    }

    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * A null field, a null value or "" gives GONE. A value such as "Ready" is set as the text and
     * made VISIBLE.
     */
    private static void setTextAndVisibility(android.widget.TextView view, androidx.databinding.ObservableField<String> text) {
        String value = text != null ? text.get() : null;
        view.setText(value);
        view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public BookingInfoStartMyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots (0 to 5) are mapped, but the base class is told of seven observed fields
        // because executeBindings registers observables under ids 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookingInfoStartMyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read. setRootTag then ties the root back to this
        // binding, and invalidateAll schedules the first full bind.
        this.startMyOrderContent.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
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
        // The id 72 is the same one setViewModel passes to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel viewModel) {
        // The field is written before the dirty bit, so the pending bind reads the new model.
        // Passing null hides the content, all three texts and the button, and removes both click
        // listeners.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observable sets the same bit. Returning true makes the base class request a
        // rebind, while any other id is ignored.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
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
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being set raises fresh bits and a new rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean contentVisible = viewModel != null ? viewModel.getContentVisible() : null;
            // updateRegistration stops listening to whatever was registered under that id and
            // listens to the new observable, or to nothing when it is null. Replacing the model
            // therefore stops updates from the old one.
            updateRegistration(0, contentVisible);
            androidx.databinding.ObservableBoolean visible = viewModel != null ? viewModel.getVisible() : null;
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            androidx.databinding.ObservableField<String> heroText = viewModel != null ? viewModel.getHeroText() : null;
            androidx.databinding.ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            androidx.databinding.ObservableBoolean showButton = viewModel != null ? viewModel.getShowButton() : null;
            androidx.databinding.ObservableField<String> buttonText = viewModel != null ? viewModel.getButtonText() : null;
            updateRegistration(1, visible);
            updateRegistration(2, title);
            updateRegistration(3, heroText);
            updateRegistration(4, message);
            updateRegistration(5, showButton);
            updateRegistration(6, buttonText);
            // the popover shows while its model is visible: its title, the pick-up number once
            // there is one, the message and the start button while the order can be started
            this.startMyOrderContent.setVisibility(contentVisible != null && contentVisible.get()
                    && visible != null && visible.get() ? View.VISIBLE : View.GONE);
            setTextAndVisibility(this.mboundView4, title);
            setTextAndVisibility(this.mboundView5, heroText);
            setTextAndVisibility(this.startMyOrderMessage, message);
            this.startMyOrderAction.setVisibility(showButton != null && showButton.get() ? View.VISIBLE : View.GONE);
            // A null field or value keeps whatever label the button already had.
            if (buttonText != null && buttonText.get() != null) {
                this.startMyOrderAction.setText(buttonText.get());
            }
            // The lambdas capture the model read at the start of this pass, so a click reaches the
            // model bound at that time.
            this.startMyOrderAction.setOnClickListener(viewModel == null ? null : v -> viewModel.action());
            this.startMyOrderDismiss.setOnClickListener(viewModel == null ? null : v -> viewModel.dismiss());
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to the
     * invalidate-all bit before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
