package nz.co.garlerex.android.movie.abc.models

import org.joda.time.DateTime

/**
 * Where and when the food of a food-only order is delivered: the session and the seat.
 */
data class BookingDeliveryInfo(
    val sessionId: String?,
    val filmTitle: String?,
    val showtime: DateTime?,
    val endShowtime: DateTime?,
    val screen: String?,
    val area: String?,
    val row: String?,
    val seatNumber: String?,
    val areaNumber: Int?,
    val columnIndex: Int?,
    val rowIndex: Int?
)
