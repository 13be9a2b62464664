package nz.co.garlerex.android.movie.abc.models

/**
 * A change asked for on a booked food or drink item: an extra (which may cost), a side, or a
 * removal.
 */
data class BookingSmartModifier(
    val id: String,
    val description: String,
    val priceInCents: Int,
    val extra: Boolean,
    val onSide: Boolean,
    val remove: Boolean
)
