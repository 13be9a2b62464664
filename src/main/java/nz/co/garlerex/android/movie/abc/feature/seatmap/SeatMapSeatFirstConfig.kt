/*
 * Holds the maximum ticket count as one ticketing configuration variant.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

data class SeatMapSeatFirstConfig(
    val maxTicketsAllowed: Int,
) : SeatMapTicketingConfig()
