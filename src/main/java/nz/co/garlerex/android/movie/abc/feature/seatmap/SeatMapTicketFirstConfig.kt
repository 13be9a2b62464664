/*
 * A data-free singleton subtype of SeatMapTicketingConfig for the tickets-first flow.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

object SeatMapTicketFirstConfig : SeatMapTicketingConfig()
