package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper

object TicketsUtils {

    /**
     * The loyalty points price of a ticket, e.g. "120 pts". Points of the default balance type
     * carry the points unit; other balance types show the bare amount. Null for no points, and
     * for zero points unless showZero.
     */
    @JvmOverloads
    fun getTicketLoyaltyPointsDisplay(
        points: Double?,
        isDefaultBalanceType: Boolean,
        stringResources: StringResources,
        numberFormatHelper: NumberFormatHelper,
        showZero: Boolean = false
    ): String? {
        if (points == null || points < 0.0 || (points == 0.0 && !showZero)) {
            return null
        }
        val value = numberFormatHelper.formatPointsValue(points)
        return if (isDefaultBalanceType) stringResources.getString(R.string.loyalty_points_format, value) else value
    }
}
