package nz.co.garlerex.android.movie.abc.feature.splash

/**
 * Get first booking id from list
 */
internal object UpcomingBookingLaunchFirstId : (List<String>) -> String {
	override fun invoke(bookingList: List<String>): String  {
		// Throws NoSuchElementException when the list is empty; later ids are ignored.
		return bookingList.first()
	}
}
