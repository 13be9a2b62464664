package nz.co.garlerex.android.movie.abc.feature.seatswap;

/**
 * The new seats do not give every booked seat a seat of the same area category.
 */
public final class SeatSwapAreaCategorySeatCountException extends Exception {
}
