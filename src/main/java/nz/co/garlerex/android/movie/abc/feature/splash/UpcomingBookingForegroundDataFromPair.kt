/*
 * Builds booking data for the details page path, since showDialog is always false here.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl.UpcomingBookingData

/**
 * Map a bookingId and its flag into UpcomingBookingData
 */
internal object UpcomingBookingForegroundDataFromPair : (Pair<String, Boolean>) -> UpcomingBookingData {
	override fun invoke(pair: Pair<String, Boolean>): UpcomingBookingData  {
		val (bookingId, hasLogin) = pair
		// Without login the id is dropped, so ("B1", false) yields no ids.
		return UpcomingBookingData(if (hasLogin) listOf(bookingId) else emptyList(), showDialog = false)
	}
}
