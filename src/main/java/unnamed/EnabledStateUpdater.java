/*
 * One-argument function that maps a StateContainer.State to the result of State.copy, passing the
 * isEnabled flag captured at construction together with fixed arguments.
 */
package unnamed;

public final class EnabledStateUpdater extends Lambda
        implements Function1 {

    final boolean isEnabled;

    public EnabledStateUpdater(boolean enabled) {
        super(1);
        isEnabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((StateContainer.State) o);
    }

    public final StateContainer.State invoke(StateContainer.State state) {
        Checks.checkNotNull(state, "");
        return StateContainer.State.copy(state, null, null, null, false, isEnabled, false, 767);
    }
}
