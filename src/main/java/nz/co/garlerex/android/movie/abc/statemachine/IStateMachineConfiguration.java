package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

/**
 * One flow's graph: for each state, its fixed next state or its conditional transitions.
 */
public interface IStateMachineConfiguration {
    HashMap<State, StateConfiguration> getConfiguration();

    State getDefaultInitialState();
}
