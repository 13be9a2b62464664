package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

/**
 * Selling availability for a day of the week given as a number
 */
data class SellingTimeRestriction(
        val dayOfWeek: Int?,
        val availability: SellingAvailability
)
