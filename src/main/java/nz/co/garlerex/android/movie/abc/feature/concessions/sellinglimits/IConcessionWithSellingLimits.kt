/*
 * Models concessions as a tree in which each node may carry a quantity limit and per-weekday
 * selling time restrictions. Each collector adds the node's own entry first, then recurses into
 * allChildrenForSellingLimits and merges every child's result into the same collection. This
 * yields three results: the ids that carry any limit, the remaining quantities for a business
 * date, and the display text for items that cannot be sold at a given time. availabilityByDays
 * builds view rows from this node's restrictions only.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent
import nz.co.garlerex.android.movie.abc.utils.mergeWith

interface IConcessionWithSellingLimits {
    val nameForSellingLimits: String
    val idForSellingLimits: String
    val sellingTimeRestrictions: List<SellingTimeRestriction>
    val sellingLimits: ConcessionSellingLimits?
    val allChildrenForSellingLimits: List<IConcessionWithSellingLimits>

    val sellingLimitItemIds: Set<String>
        get() {
            val sellingLimitItemIds = mutableSetOf<String>()

            // A node counts when it has a quantity limit or at least one time restriction. Its
            // children are still walked when it has neither, and duplicate ids collapse in the
            // set.
            if (sellingLimits != null || sellingTimeRestrictions.isNotEmpty()) {
                sellingLimitItemIds.add(idForSellingLimits)
            }

            allChildrenForSellingLimits.forEach { child -> sellingLimitItemIds.addAll(child.sellingLimitItemIds) }

            return sellingLimitItemIds
        }

    /**
     * Availability by days of week, sorted by day
     */
    fun availabilityByDays(businessCalendar: IBusinessCalendar, stringResources: StringResources): List<SellingTimeViewData> {
        // A null dayOfWeek sorts first, but fromSellingTimeRestriction returns null for it, so
        // mapNotNull drops that row.
        return sellingTimeRestrictions.sortedBy { st -> st.dayOfWeek }
                .mapNotNull { sellingTimeRestriction ->
                    SellingTimeViewData.fromSellingTimeRestriction(
                            sellingTimeRestriction, businessCalendar, stringResources
                    )
                }
    }

    /**
     * @return The remaining quantity of the items with selling limits
     */
    fun itemsWithSellingLimits(day: BusinessDateComponent): Map<String, Int> {
        val itemsWithSellingLimits: MutableMap<String, Int> = mutableMapOf()

        // The node gets no entry when it has no limits or no available quantity is returned for
        // the day.
        sellingLimits?.availableSellingLimitQuantity(day)?.let { remaining ->
            itemsWithSellingLimits[idForSellingLimits] = remaining.toInt()
        }

        // When a child reports an id already present, mergeWith decides the result.
        allChildrenForSellingLimits.forEach { child ->
            itemsWithSellingLimits.mergeWith(child.itemsWithSellingLimits(day))
        }

        return itemsWithSellingLimits
    }

    /**
     * @return The display text for the items with selling time restrictions
     */
    fun itemsWithSellingTimeRestriction(day: BusinessDateComponent,
                                        dayOfWeek: Int,
                                        time: BusinessTimeComponent,
                                        businessDayAdjustment: BusinessTimeComponent,
                                        stringResources: StringResources): Map<String, String> {
        val itemsWithSellingTimeRestriction: MutableMap<String, String> = mutableMapOf()

        // Only the first restriction for the weekday is used. A restriction with a null dayOfWeek
        // never matches, because dayOfWeek here is non-null.
        sellingTimeRestrictions.find { it.dayOfWeek == dayOfWeek }?.let { st ->
            val availability = st.availability
            when (availability) {
                SellingUnavailable -> {
                    itemsWithSellingTimeRestriction[idForSellingLimits] = stringResources.getString(R.string.concession_unavailable)
                }

                is SellingRestricted -> {
                    // The text is written only when the time falls inside none of the ranges. For
                    // example, with ranges 10:00–12:00 and 14:00–16:00 at 13:00, no range matches,
                    // so the short text for the next start is used. An empty hours list also takes
                    // this branch.
                    if (!availability.hours.any { it.isAvailable(time, businessDayAdjustment) }) {
                        itemsWithSellingTimeRestriction[idForSellingLimits] =
                                availability.getAvailableHoursShortDisplayText(time, businessDayAdjustment, stringResources)
                    }
                }

                is SellingAvailable -> {
                }
            }
        }

        // The day is not used by this node's own check; it is only passed on to the children.
        allChildrenForSellingLimits.forEach { child ->
            itemsWithSellingTimeRestriction.mergeWith(child.itemsWithSellingTimeRestriction(day, dayOfWeek,
                    time, businessDayAdjustment, stringResources))
        }

        return itemsWithSellingTimeRestriction
    }
}
