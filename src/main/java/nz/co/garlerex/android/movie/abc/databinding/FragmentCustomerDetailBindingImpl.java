/*
 * Binds fragment_customer_detail to an ICustomerDetailViewModel. setViewModel stores the model and
 * flags it dirty. executeBindings then pushes the model's names, contact fields, error texts and
 * visibility flags into the views, and wires text watchers and click listeners back into the
 * model. Two observed fields are tracked: the model itself in slot 0 and its validated
 * ObservableBoolean in slot 1. A change to either sets a dirty bit through onFieldChange and leads
 * to another pass. Every pass also rebinds the timer badge, and invalidation, pending checks and
 * lifecycle owner changes are forwarded to it.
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
 * Binds fragment_customer_detail from viewModel.
 */
public class FragmentCustomerDetailBindingImpl extends FragmentCustomerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 15 slots. Slot 0 is the root, slots 1 to 13 are the views with
        // ids listed below, and slot 14 is the timer badge include.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"layout_badge"},
            new int[] {14},
            new int[] {R.layout.layout_badge});
        // Each id gets a fixed slot so the private constructor can pick views by index; for
        // example, bindings[9] is the email field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_summary, 1);
        sViewsWithIds.put(R.id.customer_full_name, 2);
        sViewsWithIds.put(R.id.customer_edit_button, 3);
        sViewsWithIds.put(R.id.customer_form, 4);
        sViewsWithIds.put(R.id.customer_first_name, 5);
        sViewsWithIds.put(R.id.customer_first_name_error, 6);
        sViewsWithIds.put(R.id.customer_last_name, 7);
        sViewsWithIds.put(R.id.customer_last_name_error, 8);
        sViewsWithIds.put(R.id.customer_email, 9);
        sViewsWithIds.put(R.id.customer_email_error, 10);
        sViewsWithIds.put(R.id.customer_phone, 11);
        sViewsWithIds.put(R.id.customer_phone_error, 12);
        sViewsWithIds.put(R.id.customer_save_button, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCustomerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the slots 0 and 1 that
        // executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (LayoutBadgeBinding) bindings[14]
            );
        // Registering the timer badge makes it part of this binding's passes and lifecycle.
        setContainedBinding(this.timerBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Any nonzero value is enough for a full update,
                // because executeBindings only checks dirtyFlags != 0.
                mDirtyFlags = 0x8L;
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
        // Pending work in the timer badge counts as pending here, since this binding's pass is
        // what runs it.
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the id this layout uses for viewModel, the same id that setViewModel reports. Any
        // other id is refused by returning false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs in bit 0x1 (viewModel) without clearing any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that viewModel changed.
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
        // Slot 0 is the view model and slot 1 its validated flag. For example, toggling validated
        // arrives here as localFieldId 1 and sets 0x4, so the next pass re-reads it and updates
        // the save button.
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
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        // Any dirty bit redraws every view; the pass does not narrow its work by which bit is set.
        if (dirtyFlags != 0) {
            // Re-registering on each pass moves the listener when the model or its validated
            // object is replaced, and removes it when either one is null.
            updateRegistration(0, viewModel);
            androidx.databinding.ObservableBoolean validated = viewModel != null ? viewModel.getValidated() : null;
            updateRegistration(1, validated);
            // A null model counts as not in edit mode.
            boolean editing = viewModel != null && viewModel.getInEditMode();
            // stored details show as a summary with its edit action; a new customer fills in the form
            this.customerSummary.setVisibility(editing ? View.VISIBLE : View.GONE);
            this.customerForm.setVisibility(editing ? View.GONE : View.VISIBLE);
            // Texts, errors and field visibility are only touched when there is a model; with null
            // they keep what the last model set.
            if (viewModel != null) {
                // A null getFullName, for example, shows the enter-details prompt in the summary
                // instead.
                this.customerFullName.setText(viewModel.getFullName() != null ? viewModel.getFullName() : viewModel.getEnterDetailsActionText());
                // The adapter's setText skips the write when the content is unchanged, so text
                // that the watcher below has just fed into the model does not reset the field
                // while the user types.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerFirstName, viewModel.getFirstName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerLastName, viewModel.getLastName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerEmail, viewModel.getEmail());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerPhone, viewModel.getPhone());
                this.customerFirstNameError.setText(viewModel.getFirstNameError());
                this.customerLastNameError.setText(viewModel.getLastNameError());
                this.customerEmailError.setText(viewModel.getEmailError());
                this.customerPhoneError.setText(viewModel.getPhoneError());
                this.customerEmail.setVisibility(viewModel.isEmailVisible() ? View.VISIBLE : View.GONE);
                this.customerPhone.setVisibility(viewModel.isPhoneVisible() ? View.VISIBLE : View.GONE);
            }
            // The last argument is the listener called on each text change. It copies the field's
            // full current text into the matching model setter, and passing null removes it, so a
            // null model stops write-backs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerFirstName, null, null, null,
                    viewModel == null ? null : () -> viewModel.setFirstName(this.customerFirstName.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerLastName, null, null, null,
                    viewModel == null ? null : () -> viewModel.setLastName(this.customerLastName.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerEmail, null, null, null,
                    viewModel == null ? null : () -> viewModel.setEmail(this.customerEmail.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerPhone, null, null, null,
                    viewModel == null ? null : () -> viewModel.setPhone(this.customerPhone.getText().toString()));
            // Save is enabled only when a validated flag exists and reads true; a model whose
            // getValidated returns null leaves save disabled.
            this.customerSaveButton.setEnabled(validated != null && validated.get());
            // Click handlers are replaced on every pass and cleared when there is no model.
            this.customerSaveButton.setOnClickListener(viewModel == null ? null : v -> viewModel.save());
            this.customerEditButton.setOnClickListener(viewModel == null ? null : v -> viewModel.edit());
        }
        // Runs outside the dirty check, so the badge gets its pass even when this binding had no
        // dirty bits.
        executeBindingsOn(timerBinding);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll resets it to 0x8 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
