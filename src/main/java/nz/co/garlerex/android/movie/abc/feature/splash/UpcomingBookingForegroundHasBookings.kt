/*
 * True only when ids exist, so code that reads the first id does not hit NoSuchElementException.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl.UpcomingBookingData

/**
 * Check and Map if we have bookingIds
 */
internal object UpcomingBookingForegroundHasBookings : (UpcomingBookingData) -> Boolean {
	override fun invoke(data: UpcomingBookingData): Boolean  {
		return data.bookingIds.isNotEmpty()
	}
}
