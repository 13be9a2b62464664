package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A concession line of a booking with its modifiers.
 */
data class BookingConcessionEntity(
    val itemId: String?,
    val hopk: String?,
    val description: String?,
    val quantity: Int,
    val quantityRefunded: Int,
    val priceInCents: Int,
    val comment: String?,
    val modifiers: Array<BookingModifierEntity>?,
    val smartModifiers: Array<BookingSmartModifierEntity>?,
    val smartModifierExtras: Array<BookingSmartModifierExtraEntity>?,
    val deliveryOption: Int = 0,
    val deliverySeats: Array<BookingEntity.Seat>? = null
)
