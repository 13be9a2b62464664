/*
 * True only for a booking details page destination, and false for dialogs.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object UpcomingBookingForegroundIsBookingDetails : (MainRootDestination) -> Boolean {
	override fun invoke(dest: MainRootDestination):Boolean = dest is MainRootDestination.BookingDetailsPage
}
