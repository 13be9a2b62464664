package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl.UpcomingBookingData

/**
 * Map bookingIds to the upcoming booking dialog or the booking details page.
 */
internal object UpcomingBookingForegroundDestination : (UpcomingBookingData) -> MainRootDestination {
	override fun invoke(data: UpcomingBookingData): MainRootDestination {
		// first() throws NoSuchElementException on an empty list, so bookingIds must be non-empty;
		// later ids are ignored.
		val bookingId = data.bookingIds.first()
		return if (data.showDialog) {
			MainRootDestination.ShowUpcomingBookingDialog(bookingId)
		} else {
			MainRootDestination.BookingDetailsPage(bookingId)
		}
	}
}
