/*
 * A saved third-party card as listed, and whether it is picked.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class ThirdPartySavedCardViewData(
    val name: String,
    val cardNumber: String,
    val isSelected: Boolean
)
