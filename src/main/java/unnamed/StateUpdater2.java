/*
 * Function that applies a toggle's checked value to form state, building an update from the
 * owner's toggle data.
 */
package unnamed;

public final class StateUpdater2
extends Lambda
implements Function1 {
    final boolean isChecked;
    final ToggleController owner;

    public StateUpdater2(ToggleController toggleController, boolean isChecked) {
        super(1);
        this.owner = toggleController;
        this.isChecked = isChecked;
    }

    public Object invoke(Object object) {
        return invoke((FormState.ToggleState)object);
    }

    public final FormState.ToggleState invoke(FormState.ToggleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ToggleData data;
        // The third argument is true when checked or when requirement.value is false. Checked
        // gives true; unchecked with requirement true gives false.
        FormUpdate.ToggleUpdate update = new FormUpdate.ToggleUpdate(((ToggleData)this.owner.data).identifier.value, Boolean.valueOf(this.isChecked), this.isChecked || !((ToggleData)this.owner.data).requirement.value,
                (data = (ToggleData)this.owner.data).label, data.extras);
        return state.withUpdate(update);
    }
}
