package nz.co.garlerex.android.movie.abc.feature.seatmap

/**
 * How tickets and seats are picked for the seat map: seats first, or tickets first.
 */
sealed class SeatMapTicketingConfig
