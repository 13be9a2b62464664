/*
 * Builds the film-first state map once, in the constructor, through the shared builder;
 * getConfiguration returns that same stored map on every call, and the flow starts at FILM_LIST.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

public class FilmStateMachineConfiguration implements IStateMachineConfiguration {
    public static final String TAG = "FilmStateMachineConfiguration";

    private final HashMap<State, StateConfiguration> config;

    @Inject
    public FilmStateMachineConfiguration(@NonNull TransitionFactory transitionFactory) {

        config = new StateMachineConfigurationBuilder(transitionFactory).createStateMachineConfig(StateMachineStartingPage.FILM_FIRST);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        // The builder's film-first mode adds FILM_LIST, which leads to CINEMA_SESSION_SELECTION.
        return State.FILM_LIST;
    }
}
