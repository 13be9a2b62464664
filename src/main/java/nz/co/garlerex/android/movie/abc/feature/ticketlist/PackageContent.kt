/*
 * Child tickets of a package; null or empty makes one seat.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class PackageContent(
    val tickets: List<ChildTicket>?
)
