/*
 * A smart modifier on a booked concession, with its modification kind.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class BookingSmartModifierEntity(
    val itemId: String?,
    val description: String?,
    val modification: ModificationType?
)
