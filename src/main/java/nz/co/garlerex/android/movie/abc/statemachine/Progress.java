package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The progress type of the flow's promises. No step reports progress yet, so it carries nothing.
 */
public class Progress {
}
