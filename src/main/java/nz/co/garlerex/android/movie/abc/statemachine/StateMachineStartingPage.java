package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The entry screen of the shared ticketing graph.
 */
public enum StateMachineStartingPage {
    FILM_FIRST,
    CINEMA_FIRST
}
