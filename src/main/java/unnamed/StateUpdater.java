/*
 * Maps a screen state to a copy of it built by ScreenModel.State.copy with fixed arguments.
 */
package unnamed;

public final class StateUpdater extends LambdaBase implements Function1 {

    public static final StateUpdater INSTANCE = new StateUpdater();

    public StateUpdater() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((ScreenModel.State) obj);
    }

    public final ScreenModel.State invoke(ScreenModel.State state) {
        Checks.notNullParameter(state, "state");
        // Arguments reach copy as they stand, including the final 511.
        return ScreenModel.State.copy(state, null, null, null, false, false, true, 511);
    }
}
