/*
 * Wraps a single booking id, unchanged and unchecked, into a booking details page destination.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.BookingDetailsPage

/**
 * Navigate to BookingDetailsPage with booking id.
 */
internal object UpcomingBookingLaunchDetailsPage : (String) -> BookingDetailsPage {
	override fun invoke(bookingId: String):BookingDetailsPage  = BookingDetailsPage(bookingId)
}
