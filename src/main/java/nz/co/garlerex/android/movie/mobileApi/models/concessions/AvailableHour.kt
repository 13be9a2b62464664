/*
 * One time window, given as unparsed from/until strings that may each be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.concessions

data class AvailableHour(
        val availableFrom: String?,
        val availableUntil: String?
)
