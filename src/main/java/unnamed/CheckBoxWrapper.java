/*
 * Adapts a ToggleView to CheckableViewWrapper by casting the wrapped view and delegating checked
 * state, enabled state and listener registration to it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class CheckBoxWrapper extends CheckableViewWrapper {
    public CheckBoxWrapper(@NonNull ToggleView checkBox) {
        super(checkBox);
    }

    @Override
    public final void setChecked(boolean isChecked) {
        ((ToggleView) view).setChecked(isChecked);
    }

    @Override
    public final boolean isChecked() {
        // Reads the checked field directly rather than through a getter.
        return ((ToggleView) view).checked;
    }

    @Override
    public final void setOnCheckedChangeListener(CheckedChangeListener onCheckedChangeListener) {
        ToggleView checkBox = (ToggleView) view;
        // A null listener is handed straight through as null instead of being wrapped; otherwise
        // it is wrapped in a CallbackAdapter built with the constant 22.
        CallbackAdapter listener = onCheckedChangeListener == null ? null : new CallbackAdapter(onCheckedChangeListener, 22);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        ((ToggleView) view).setEnabled(enabled);
    }
}
