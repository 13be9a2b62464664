/*
 * Builds the cinema-first state map once, in the constructor, through the shared builder;
 * getConfiguration returns that same stored map on every call, and the flow starts at CINEMA_LIST.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

public class CinemaStateMachineConfiguration implements IStateMachineConfiguration {
    public static final String TAG = "CinemaStateMachineConfiguration";

    private final HashMap<State, StateConfiguration> config;

    @Inject
    public CinemaStateMachineConfiguration(@NonNull TransitionFactory transitionFactory) {
        config = new StateMachineConfigurationBuilder(transitionFactory).createStateMachineConfig(StateMachineStartingPage.CINEMA_FIRST);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        // The builder's cinema-first mode adds CINEMA_LIST, which leads to FILM_SESSION_SELECTION.
        return State.CINEMA_LIST;
    }
}
