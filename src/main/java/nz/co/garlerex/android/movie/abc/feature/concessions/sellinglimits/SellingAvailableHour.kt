/*
 * Holds one optional start–end range in business time. compareTo orders ranges with a missing
 * start before all others and then by adjusted start, and SellingRestricted uses it to sort.
 * isAvailable tests whether a time lies inside the range.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent

data class SellingAvailableHour(val from: BusinessTimeComponent?, val to: BusinessTimeComponent?) {

    /**
     * Compares one selling available hour with another for sorting
     * @return Negative, zero or positive as this hour starts before, with or after the other
     */
    fun compareTo(other: SellingAvailableHour, businessDayAdjustment: BusinessTimeComponent) =
            when {
                from == null && other.from == null -> 0
                from == null -> -1
                other.from == null -> 1
                else -> from.adjustByBusinessDate(businessDayAdjustment, true).compareTo(
                        other.from.adjustByBusinessDate(businessDayAdjustment, true)
                )
            }

    fun isAvailable(time: BusinessTimeComponent, businessDayAdjustment: BusinessTimeComponent): Boolean =
            if (from != null && to != null) {
                // The start is adjusted with the flag set to true, while the end and the queried
                // time are adjusted without it.
                val fromTime = from.adjustByBusinessDate(businessDayAdjustment, true)
                val toTime = to.adjustByBusinessDate(businessDayAdjustment)
                val timeAfterAdjustment = time.adjustByBusinessDate(businessDayAdjustment)
                // Both bounds are inclusive, so a time equal to the end still counts as available.
                timeAfterAdjustment.compareTo(fromTime) >= 0 &&
                        timeAfterAdjustment.compareTo(toTime) <= 0
            } else {
                // A range missing either end never matches.
                false
            }
}
