/*
 * One child ticket type of a package, with its seat quantity.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class ChildTicket(
    val ticketTypeCode: String?,
    val description: String?,
    val quantity: Int
)
