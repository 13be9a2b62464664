package nz.co.garlerex.android.movie.abc.feature.seatmap;

/**
 * Status of the seat map screen as a whole.
 */
public enum SeatMapPageStatus {
    LOADING,
    RETRY,
    IDLE,
    SOLD_OUT
}
