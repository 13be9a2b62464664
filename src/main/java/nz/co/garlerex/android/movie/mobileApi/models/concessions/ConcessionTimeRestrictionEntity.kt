/*
 * Per-weekday availability held as strings, plus an optional list of hour windows.
 */
package nz.co.garlerex.android.movie.mobileApi.models.concessions

data class ConcessionTimeRestrictionEntity(
        val dayOfWeek: String?,
        val availability: String?,
        val availableHours: List<AvailableHour>?
)
