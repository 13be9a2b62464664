package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.DateTimeFormatter
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent

/**
 * Concession is available only during the hours specified
 * @param hours Available hours
 */
data class SellingRestricted(val hours: List<SellingAvailableHour>) : SellingAvailability() {

    /**
     * @return Display text of the available hours, one range per line,
     * or the unavailable text when no hour range is complete
     */
    fun getAvailableHoursDisplayText(businessDayAdjustment: BusinessTimeComponent,
                                     stringResources: StringResources): String {
        // Ranges are ordered by adjusted start but shown as plain local times. Ranges missing
        // either end are left out.
        val hoursDisplayText = hours.sortedWith { hour, other -> hour.compareTo(other, businessDayAdjustment) }
                .mapNotNull { h ->
                    if (h.from != null && h.to != null) {
                        "${DateTimeFormatter.INSTANCE.formatShortTime(h.from.toLocalTime())} - ${DateTimeFormatter.INSTANCE.formatShortTime(h.to.toLocalTime())}"
                    } else {
                        null
                    }
                }

        // No complete range, including an empty list, reads as unavailable.
        return if (hoursDisplayText.isEmpty()) {
            stringResources.getString(R.string.concession_unavailable)
        } else {
            hoursDisplayText.joinToString("\n")
        }
    }

    /**
     * @return Short display text
     */
    fun getAvailableHoursShortDisplayText(
            time: BusinessTimeComponent,
            businessDayAdjustment: BusinessTimeComponent,
            stringResources: StringResources
    ): String {
        // Picks the first range in sorted order whose start is later than time, compared with
        // adjustment; ranges with no start are skipped.
        val nextAvailableFrom = hours
                .sortedWith { hour, other -> hour.compareTo(other, businessDayAdjustment) }
                .firstOrNull { hour: SellingAvailableHour ->
                    ((hour.from != null) && hour.from.adjustByBusinessDate(businessDayAdjustment) > time.adjustByBusinessDate(businessDayAdjustment))
                }
                ?.from
        return if (nextAvailableFrom != null) {
            String.format(
                    stringResources.getString(R.string.concession_available_from),
                    DateTimeFormatter.INSTANCE.formatShortTime(nextAvailableFrom.toLocalTime())
            )
        } else {
            // No later start on this day gives the unavailable text.
            stringResources.getString(R.string.concession_unavailable)
        }
    }
}
