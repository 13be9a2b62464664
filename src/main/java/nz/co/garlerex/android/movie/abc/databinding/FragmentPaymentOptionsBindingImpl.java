/*
 * Drives the payment options screen from a PaymentOptionsListViewModel by wiring the pay button,
 * terms checkbox and terms text to the view model's actions and mirroring six of its observables
 * onto the views. Dirty bits in mDirtyFlags record what changed: setViewModel, invalidateAll and
 * onFieldChange set bits and request a rebind. executeBindings then takes and clears the bits in
 * one synchronized step and reapplies every observable value whenever any bit is set. Each pass
 * re-registers the six observables in slots 0 to 5, so later changes to them reach onFieldChange,
 * and the included badge binding is invalidated, rebound and given the lifecycle owner together
 * with this one.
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
import nz.co.garlerex.android.movie.abc.binding.Bindings;

/**
 * Binds fragment_payment_options from viewModel: the pay button, the terms' box and link, the order's points total.
 */
public class FragmentPaymentOptionsBindingImpl extends FragmentPaymentOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: index 0 is the root LinearLayout, 1 to 6 are the views with ids
        // below, and 7 is the binding of the layout_badge included directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_badge"},
            new int[] {7},
            new int[] {R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.partial_payments_list, 2);
        sViewsWithIds.put(R.id.terms_text, 3);
        sViewsWithIds.put(R.id.pay_button, 4);
        sViewsWithIds.put(R.id.points_amount, 5);
        sViewsWithIds.put(R.id.terms_checkbox, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPaymentOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 8 entries, indexed as set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (LayoutBadgeBinding) bindings[7]
            );
        // Makes the badge binding a child of this one, so its rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.timerBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full binding. The field's initial -1L is overwritten here, leaving
        // only the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and that still rebinds every value, because executeBindings
                // runs its value pass on any nonzero flags.
                mDirtyFlags = 0x2L;
        }
        timerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 is the same id setViewModel notifies with; any other id leaves the binding
        // unchanged and is reported with false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass both reattach the click and check listeners and re-read
            // every observable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
                synchronized(this) {
                    // Shifting by two puts observable slot n on bit n+2, past the view model and
                    // invalidate-all bits; for example, a change in slot 3, the terms-required
                    // flag, sets 0x4 << 3 = 0x20.
                    mDirtyFlags |= 0x4L << localFieldId;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel viewModel = mViewModel;
        // Listeners capture the view model read at this moment. They are attached only on a new
        // view model or a full invalidation, and are left untouched when the view model is null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            payButton.setOnClickListener(v -> viewModel.payNow());
            termsCheckbox.setOnCheckedChangeListener((v, checked) -> viewModel.getTermsAndConditionsAccepted().set(checked));
            termsText.setOnClickListener(v -> viewModel.termsClicked());
        }
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean valid = viewModel != null ? viewModel.getPaymentFormIsValid() : null;
            androidx.databinding.ObservableBoolean processing = viewModel != null ? viewModel.getPaymentFormIsProcessing() : null;
            androidx.databinding.ObservableField<android.text.SpannableString> label = viewModel != null ? viewModel.getPayButtonLabel() : null;
            // Passing null when there is no view model clears that slot's earlier registration, so
            // the observables of a previous view model stop marking this binding dirty.
            updateRegistration(0, valid);
            updateRegistration(1, processing);
            updateRegistration(2, label);
            androidx.databinding.ObservableBoolean termsRequired = viewModel != null ? viewModel.getTermsAndConditionsRequired() : null;
            androidx.databinding.ObservableBoolean termsAccepted = viewModel != null ? viewModel.getTermsAndConditionsAccepted() : null;
            androidx.databinding.ObservableField<String> points = viewModel != null ? viewModel.getPointsAmount() : null;
            updateRegistration(3, termsRequired);
            updateRegistration(4, termsAccepted);
            updateRegistration(5, points);
            // the terms' box and link show while the terms must be accepted; the order's points total while it has one
            Bindings.bindVisibility(termsCheckbox, termsRequired != null && termsRequired.get());
            Bindings.bindVisibility(termsText, termsRequired != null && termsRequired.get());
            // This fires the check listener, which writes the same value back into termsAccepted;
            // ObservableBoolean.set does nothing when the value is unchanged, so no further pass
            // follows.
            termsCheckbox.setChecked(termsAccepted != null && termsAccepted.get());
            Bindings.bindVisibility(pointsAmount, points != null && points.get() != null);
            pointsAmount.setText(points != null ? points.get() : null);
            // an incomplete or invalid payment, or one being processed, is not sent
            payButton.setEnabled(valid != null && valid.get() && !(processing != null && processing.get()));
            // With no label observable, or a null label, the button keeps whatever text it already
            // shows.
            if (label != null && label.get() != null) {
                payButton.setText(label.get());
            }
        }
        // Runs the badge binding's pending work inside this pass, after this layout's own views
        // are updated.
        executeBindingsOn(timerBinding);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll replaces it; the meaning of each
     * bit is listed below.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): viewModel.paymentFormIsValid
        flag 3 (0x8L): viewModel.paymentFormIsProcessing
        flag 4 (0x10L): viewModel.payButtonLabel
        flag 5 (0x20L): viewModel.termsAndConditionsRequired
        flag 6 (0x40L): viewModel.termsAndConditionsAccepted
        flag 7 (0x80L): viewModel.pointsAmount
    flag mapping end*/
}
