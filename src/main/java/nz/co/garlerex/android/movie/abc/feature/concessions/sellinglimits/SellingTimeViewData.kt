/*
 * Converts one SellingTimeRestriction into a parcelable pair of display strings: the formatted
 * weekday name and the availability text. The availability text is either the plain available or
 * unavailable string, or the formatted hour ranges. For restricted days, the ranges are sorted
 * relative to the business calendar's start of day. A restriction without a weekday produces null,
 * which the caller drops.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.DateTimeFormatter
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * Display data of the availability for one day of the week
 */
@Parcelize
data class SellingTimeViewData(
        val dayOfWeek: String,
        val availability: String
) : Parcelable {

    companion object {

        fun fromSellingTimeRestriction(timeRestriction: SellingTimeRestriction,
                                       businessCalendar: IBusinessCalendar,
                                       stringResources: StringResources): SellingTimeViewData? =
                if (timeRestriction.dayOfWeek == null) {
                    // A restriction with no weekday has no row to display.
                    null
                } else {
                    val dayOfWeek = DateTimeFormatter.INSTANCE.formatDayOfWeek(timeRestriction.dayOfWeek)
                    val availability = when (timeRestriction.availability) {
                        SellingAvailable -> {
                            stringResources.getString(R.string.concession_available)
                        }

                        SellingUnavailable -> {
                            stringResources.getString(R.string.concession_unavailable)
                        }

                        is SellingRestricted -> {
                            // The start of the business day is fetched only for restricted days
                            // and passed as the adjustment, so that ranges sort in business-day
                            // order.
                            val startTimeOfBusinessDay = businessCalendar.startTimeOfBusinessDay()
                            timeRestriction.availability.getAvailableHoursDisplayText(
                                    startTimeOfBusinessDay,
                                    stringResources
                            )
                        }
                    }

                    SellingTimeViewData(
                            dayOfWeek = dayOfWeek,
                            availability = availability
                    )
                }

    }
}
