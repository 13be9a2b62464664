/*
 * Wraps the booking id list unchanged into booking data with its flag set to true.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl.UpcomingBookingData

internal object UpcomingBookingForegroundData : (List<String>) -> UpcomingBookingData {
	override fun invoke(it: List<String>): UpcomingBookingData  = UpcomingBookingData(it, true)
}
