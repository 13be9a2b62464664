package nz.co.garlerex.android.movie.abc.statemachine;

import org.jdeferred.Promise;

/**
 * The moves that screens ask of the purchase flow.
 */
public interface IStateMachineActions {
    Promise<State, String, Progress> next(Action action);

    void back();

    /**
     * Starts a flow at state; previousStates lie below it, nearest first, and back walks down them.
     */
    void start(StateMachineFlowType flowType, State state, State... previousStates);
}
