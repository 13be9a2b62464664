package nz.co.garlerex.android.movie.abc.models;

/**
 * How full a session is: No seats sold out, Almost full, or Full.
 */
public enum SoldOutStatus {
    No,
    Almost,
    Full
}
