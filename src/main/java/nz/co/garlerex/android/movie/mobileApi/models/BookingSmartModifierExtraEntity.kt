/*
 * An extra on a booked concession; side marks it served separately.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class BookingSmartModifierExtraEntity(
    val itemId: String?,
    val description: String?,
    val priceInCents: Int?,
    val side: Boolean?
)
