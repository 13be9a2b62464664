/*
 * A one-argument function that returns a copy of a ToggleSettings.State carrying the captured
 * enabled flag.
 */
package unnamed;

public final class EnabledStateCopier extends LambdaBase implements UnaryFunction {

    final boolean $isEnabled;

    public EnabledStateCopier(boolean z) {
        super(1);
        this.$isEnabled = z;
    }

    /**
     * Generic entry point; the cast throws ClassCastException for anything but a State.
     */
    @Override
    public Object invoke(Object constructorMarker) {
        return invoke((ToggleSettings.State) constructorMarker);
    }

    public final ToggleSettings.State invoke(ToggleSettings.State current) {
        // A null state throws here, before any copy is made.
        Checks.checkNotNull2(current, "");
        return ToggleSettings.State.copy(current, null, null, null, false, this.$isEnabled, false, 767);
    }
}
