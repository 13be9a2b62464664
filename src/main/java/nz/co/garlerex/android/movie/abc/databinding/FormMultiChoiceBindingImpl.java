/*
 * Shows a form element as a choice field. Hint, error and enabled state go on the text input
 * layout, the chosen value's display name goes in the edit text, and tapping the edit text opens a
 * dialog of entries. The element's input, error message, enabled and editable observables are
 * registered as local fields 0 to 3. A change in any of them sets a bit in mDirtyFlags and asks
 * for a rebind, as setViewModel and invalidateAll also do, and executeBindings then takes and
 * clears the bits and rewrites every view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement;

/**
 * Binds form_multi_choice from viewModel.
 */
public class FormMultiChoiceBindingImpl extends FormMultiChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit text is found by id, in slot 1; the root TextInputLayout fills slot 0 of
        // the 2 slots mapBindings is asked for.
        sViewsWithIds.put(R.id.form_entry_edit_text, 1);
    }

    public FormMultiChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FormMultiChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.formEntryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement viewModel) {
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
            // Fields 0 to 3 set bits 0x2 to 0x10, and returning true makes the base class schedule
            // a rebind; a pick in the dialog sets input, field 0, giving 0x2.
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
            // Taking and clearing the flags in one locked step keeps any change that lands during
            // the view writes for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField input = viewModel != null ? viewModel.getInput() : null;
            androidx.databinding.ObservableField<String> errorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
            androidx.databinding.ObservableBoolean enabled = viewModel != null ? viewModel.isEnabled() : null;
            androidx.databinding.ObservableBoolean editable = viewModel != null ? viewModel.isEditable() : null;
            // Moves the listener from the previous element's observables to these; a null
            // observable, as with no model, just drops the old one.
            updateRegistration(0, input);
            updateRegistration(1, errorMessage);
            updateRegistration(2, enabled);
            updateRegistration(3, editable);
            this.formEntryLayout.setHint(viewModel != null ? viewModel.getHint() : null);
            String error = errorMessage != null ? errorMessage.get() : null;
            // Null and empty errors both reach the layout as null, which clears any error shown.
            this.formEntryLayout.setError(android.text.TextUtils.isEmpty(error) ? null : error);
            // With no enabled observable the field stays enabled; a false value disables both the
            // layout and the edit text.
            this.formEntryLayout.setEnabled(enabled == null || enabled.get());
            this.formEntryEditText.setEnabled(enabled == null || enabled.get());
            Object value = input != null ? input.get() : null;
            // Only a MultiChoiceInputValue gives text; any other value, including null, clears the
            // field.
            this.formEntryEditText.setText(value instanceof nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue
                    ? ((nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue<?>) value).getDisplayName() : null);
            // There is no listener unless the element is a MultiChoiceFormElement, and none while
            // editable exists and is false. A missing editable leaves taps active; editable going
            // false then true brings the listener back on the second rebind.
            this.formEntryEditText.setOnClickListener(!(viewModel instanceof MultiChoiceFormElement) || (editable != null && !editable.get())
                    ? null : v -> choose(v, (MultiChoiceFormElement) viewModel));
        }
    }

    /** Lists the element's entries under its prompt title; the entry picked becomes its input, as leaving the field does. */
    private static void choose(View field, MultiChoiceFormElement element) {
        // Names are built in entry order, so the index the dialog returns picks the matching
        // entry; with no entries the dialog has no items.
        CharSequence[] names = new CharSequence[element.getEntries().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = element.getEntries().get(i).getDisplayName();
        }
        new AlertDialog.Builder(field.getContext()).setTitle(element.getPromptTitle()).setItems(names, (dialog, which) -> {
            // The input is set before onElementUnfocus runs, so that handler sees the new choice.
            // The set also notifies field 0, which refreshes the shown name.
            element.getInput().set(element.getEntries().get(which));
            element.onElementUnfocus();
        }).show();
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
