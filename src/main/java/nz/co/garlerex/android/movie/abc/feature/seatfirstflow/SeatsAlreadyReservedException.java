package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

/**
 * The server refused the selection because another order holds one of its seats.
 */
public final class SeatsAlreadyReservedException extends Exception {
}
