package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent

/**
 * Quantity limits of a concession: per business date and without end
 */
data class ConcessionSellingLimits(
        val dailyLimits: Map<BusinessDateComponent, Long> = emptyMap(),
        val indefiniteLimit: Long? = null
) {

    /**
     * @return The quantity still available on the day, the lower of the daily and the indefinite
     * limit, or null when neither applies
     */
    fun availableSellingLimitQuantity(day: BusinessDateComponent): Long? {
        val daily = dailyLimits[day]
        return when {
            daily == null -> indefiniteLimit
            indefiniteLimit == null -> daily
            else -> minOf(daily, indefiniteLimit)
        }
    }
}
