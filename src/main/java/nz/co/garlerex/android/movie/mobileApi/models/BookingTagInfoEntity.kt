package nz.co.garlerex.android.movie.mobileApi.models

/**
 * What an invite link's tag points at: a booking's session and the seats of its tickets.
 */
data class BookingTagInfoEntity(
    val tag: String?,
    val bookingId: String?,
    val cinemaId: String?,
    val sessionId: String?,
    val filmId: String?,
    val tickets: Array<BookingEntity.Ticket>?
)
