/*
 * Binds the voucher row to four controller observables: the code text, the apply button's
 * visibility, the progress bar's visibility and an enabled flag. Setting the controller, or a
 * change in any registered observable, only sets a dirty bit and requests a rebind.
 * executeBindings then re-reads all four from the current controller, registers them in slots 0 to
 * 3, and rewrites every bound property. Text flows both ways: the field shows the observable's
 * value, and a text watcher writes each edit back into it.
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
 * Binds ordersummary_row_voucher from controller.
 */
public class OrdersummaryRowVoucherBindingImpl extends OrdersummaryRowVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5. The private constructor passes them to the base in another
        // order: list, apply, progress, code, input.
        sViewsWithIds.put(R.id.voucher_input, 1);
        sViewsWithIds.put(R.id.voucher_code, 2);
        sViewsWithIds.put(R.id.voucher_apply, 3);
        sViewsWithIds.put(R.id.voucher_apply_progress, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrdersummaryRowVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observable slots match the four updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, the sixth in the mapping.
                mDirtyFlags = 0x20L;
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
        // Only id 10, the controller, is accepted; other ids return false.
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
        // Slots 0 to 3 are the voucher text, the apply visibility, the loading visibility and the
        // enabled flag, each mapped to its own bit. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing under the lock lets a change made while binding set new bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        if (dirtyFlags != 0) {
            // Declared final so the text watcher lambda below can capture it.
            final androidx.databinding.ObservableField<String> voucherFieldText = controller != null ? controller.getVoucherFieldText() : null;
            androidx.databinding.ObservableInt applyVisibility = controller != null ? controller.getApplyDealVoucherButtonVisibility() : null;
            androidx.databinding.ObservableInt applyLoadingVisibility = controller != null ? controller.getApplyDealVoucherButtonLoadingVisibility() : null;
            androidx.databinding.ObservableBoolean otherButtonsEnabled = controller != null ? controller.getOtherButtonsEnabled() : null;
            updateRegistration(0, voucherFieldText);
            updateRegistration(1, applyVisibility);
            updateRegistration(2, applyLoadingVisibility);
            updateRegistration(3, otherButtonsEnabled);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. So when
            // the watcher's own write-back triggers this pass again, the field is not reset and
            // the loop stops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherCode, voucherFieldText != null ? voucherFieldText.get() : null);
            // On each text change the field's current text is copied into voucherFieldText. With a
            // null controller the watcher is removed, so edits go nowhere.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.voucherCode, null, null, null,
                    voucherFieldText == null ? null : () -> voucherFieldText.set(this.voucherCode.getText().toString()));
            // Without a controller the apply button stays visible while the progress bar below is
            // hidden.
            this.voucherApply.setVisibility(applyVisibility != null ? applyVisibility.get() : View.VISIBLE);
            this.voucherApplyProgress.setVisibility(applyLoadingVisibility != null ? applyLoadingVisibility.get() : View.GONE);
            // Enabled unless the flag exists and is false, so a missing controller leaves the
            // button enabled.
            this.voucherApply.setEnabled(otherButtonsEnabled == null || otherButtonsEnabled.get());
            // The method reference captures the controller of this pass; a null controller clears
            // the listener.
            this.voucherApply.setOnClickListener(controller == null ? null : controller::onApplyDealVoucherButtonClick);
        }
    }

    /**
     * Starts at -1 and is narrowed to 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
