/*
 * Holds a time as hour, minute and second numbers, parsed from a Joda DateTime or a
 * colon-separated string, with field-by-field ordering. adjustByBusinessDate adds 24 to the hour
 * of any time before the cutoff, so with a 03:00:00 cutoff 01:15:00 becomes 25:15:00 and sorts
 * after 23:59:59. A time equal to the cutoff stays unchanged unless forceAdjustment is true.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import org.joda.time.LocalTime
import org.joda.time.DateTime

data class BusinessTimeComponent(
    val hour: Int,
    val minute: Int,
    val second: Int
) : Comparable<BusinessTimeComponent> {

    // Times before the business day adjustment are moved past midnight by adding 24 hours
    fun adjustByBusinessDate(businessDayAdjustment: BusinessTimeComponent, forceAdjustment: Boolean = false) = when {
        (this >= businessDayAdjustment && !(this == businessDayAdjustment && !forceAdjustment)) -> this
        else -> BusinessTimeComponent(this.hour + 24, this.minute, this.second)
    }

    /**
     * Joda's LocalTime only takes hours 0 to 23, so this suits unadjusted values, and an adjusted
     * 25:15:00 would be rejected.
     */
    fun toLocalTime() = LocalTime(
        this.hour,
        this.minute,
        this.second
    )

    /**
     * Works for adjusted hours too, since 25:00:00 compares greater than 23:59:59 on the hour
     * alone.
     */
    override fun compareTo(other: BusinessTimeComponent) = when {
        this.hour != other.hour ->
            when {
                this.hour > other.hour -> 1
                this.hour == other.hour -> 0
                else -> -1
            }
        this.minute != other.minute ->
            when {
                this.minute > other.minute -> 1
                this.minute == other.minute -> 0
                else -> -1
            }
        else ->
            when {
                this.second > other.second -> 1
                this.second == other.second -> 0
                else -> -1
            }
    }

    companion object {
        fun fromDateTime(dateTime: DateTime) = BusinessTimeComponent(
            dateTime.hourOfDay,
            dateTime.minuteOfHour,
            dateTime.secondOfMinute
        )

        /**
         * A null input becomes empty, and parts that are not integers are dropped before the count
         * is checked. So "19:30:00" gives 19, 30, 0, while "19:30" gives null, and no range check
         * is made.
         */
        fun fromString(input: String?) = input
            .orEmpty()
            .split(":")
            .mapNotNull { it.toIntOrNull() }
            .let { componentList ->
                if (componentList.size == 3) {
                    BusinessTimeComponent(componentList[0], componentList[1], componentList[2])
                } else {
                    null
                }
            }
    }
}
