package nz.co.garlerex.android.movie.abc.feature.splash

/**
 * Check if any bookings are present
 */
internal object UpcomingBookingLaunchHasBookings : (List<String>) -> Boolean {
	override fun invoke(bookingList: List<String>): Boolean  {
		// Guards UpcomingBookingLaunchFirstId, which throws on an empty list.
		return bookingList.isNotEmpty()
	}
}
