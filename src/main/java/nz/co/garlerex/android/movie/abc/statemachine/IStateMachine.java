package nz.co.garlerex.android.movie.abc.statemachine;

import org.jdeferred.Promise;

/**
 * The purchase flow's position and its moves, with listeners told of each move.
 */
public interface IStateMachine {
    State getCurrentState();

    Promise<State, String, Progress> next(Action action);

    void back();

    void reset(State state);

    void addListener(StateChangeListener listener);

    void removeListener(StateChangeListener listener);
}
