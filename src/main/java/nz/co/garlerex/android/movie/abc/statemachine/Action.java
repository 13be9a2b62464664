package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * What the user did on a screen; with the current state it picks the next state.
 */
public enum Action {
    CONTINUE,
    ALTERNATE,
    FALLBACK
}
