/*
 * Keeps the comment EditText in two-way sync with the controller's comment text. On each pass it
 * subscribes to that ObservableField, writes its value into the field, and installs a watcher that
 * copies every edit back into it. A change to the observable sets a dirty bit through
 * onFieldChange, which brings a new pass. Typed text therefore goes from the watcher into the
 * observable and back to the view, where the setText adapter stops the loop because the content is
 * unchanged.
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
 * Binds ordersummary_row_comment from controller.
 */
public class OrdersummaryRowCommentBindingImpl extends OrdersummaryRowCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and is found by its tag, so the comment field is mapped to slot 1.
        sViewsWithIds.put(R.id.ordersummary_comment, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrdersummaryRowCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 2 covers the root and the comment field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field matches the single observable registered in slot 0 by executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit; any nonzero mask rebinds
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
        // 10 matches the id that setController passes to notifyPropertyChanged. Other ids return
        // false.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller) {
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the comment observable, and a change there sets bit 0x2. Returning true
            // requests a rebind.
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
            // Takes the mask and clears it under the lock, so edits made during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        if (dirtyFlags != 0) {
            // This is final so that the watcher lambda can capture the observable that was current
            // during this pass.
            final androidx.databinding.ObservableField<String> commentText = controller != null ? controller.getCommentText() : null;
            updateRegistration(0, commentText);
            // Because the adapter skips text with the same content, writing back what the user
            // just typed leaves the cursor and selection alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordersummaryComment, commentText != null ? commentText.get() : null);
            // Only the after-changed callback is set. It copies the full text into the observable
            // after each edit. With a null observable the watcher is removed, so edits are not
            // stored anywhere.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ordersummaryComment, null, null, null,
                    commentText == null ? null : () -> commentText.set(this.ordersummaryComment.getText().toString()));
        }
    }

    /**
     * Starts with all bits set until invalidateAll runs. Bit 0 is the controller, bit 1 is the
     * comment observable, and bit 2 means invalidate all.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
