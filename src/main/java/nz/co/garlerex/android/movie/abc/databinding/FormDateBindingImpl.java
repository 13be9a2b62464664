/*
 * Binds a DateFormElement onto a Material text field. It sets the hint, error text, enabled state
 * and selected date text, plus a click handler that opens the element's date picker. Five
 * observables of the element are registered in local slots 0 to 4. A change to any of them raises
 * its own dirty bit in onFieldChange and schedules a rebind. executeBindings reads the element
 * once per pass, re-registers the observables it finds and rewrites every view property.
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
 * Binds form_date from viewModel.
 */
public class FormDateBindingImpl extends FormDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The TextInputLayout is the root in slot 0, so only the edit text needs an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_entry_edit_text, 1);
    }

    public FormDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FormDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        // The root is the formEntryLayout field itself, so its tag is cleared through that field
        // instead of a separate root field.
        this.formEntryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40L is "invalidate all", the bit above the six per-source bits.
                mDirtyFlags = 0x40L;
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
        // 72 is the property id of viewModel. Any other id returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps any observable or "invalidate all" bits that are still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << (n + 1): slot 0 gives 0x2L and slot 4 gives 0x20L. Returning true
        // makes the library request a rebind.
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
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement viewModel = mViewModel;
        // No bit is checked on its own. Any set bit leads to a full pass over all views.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField input = viewModel != null ? viewModel.getInput() : null;
            androidx.databinding.ObservableField<String> errorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
            androidx.databinding.ObservableBoolean enabled = viewModel != null ? viewModel.isEnabled() : null;
            androidx.databinding.ObservableBoolean editable = viewModel != null ? viewModel.isEditable() : null;
            // Registering null clears whatever observable held that slot before. A replaced
            // element therefore stops being listened to.
            updateRegistration(0, input);
            updateRegistration(1, errorMessage);
            updateRegistration(2, enabled);
            updateRegistration(3, editable);
            this.formEntryLayout.setHint(viewModel != null ? viewModel.getHint() : null);
            String error = errorMessage != null ? errorMessage.get() : null;
            // A null or empty message becomes null, so the layout shows no error.
            this.formEntryLayout.setError(android.text.TextUtils.isEmpty(error) ? null : error);
            // With no enabled observable the field stays enabled. The layout and the edit text
            // always follow the same flag.
            this.formEntryLayout.setEnabled(enabled == null || enabled.get());
            this.formEntryEditText.setEnabled(enabled == null || enabled.get());
            androidx.databinding.ObservableField<String> selectedDateText = viewModel != null ? viewModel.getSelectedDateText() : null;
            updateRegistration(4, selectedDateText);
            this.formEntryEditText.setText(selectedDateText != null ? selectedDateText.get() : null);
            // A listener is set only when an element exists and is not marked uneditable; a null
            // editable counts as editable. The lambda captures this pass's element, and the next
            // pass replaces it.
            this.formEntryEditText.setOnClickListener(viewModel == null || (editable != null && !editable.get()) ? null : v -> viewModel.showDatePicker());
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
