/*
 * Formats a booking's total, savings and loyalty points into bound strings, with flags that decide
 * whether the savings and points rows appear. setBooking fills every field in one call, turning
 * whole cents into the cinema's currency.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The total paid for a booking, its savings, and the loyalty points earned and spent when those
 * are shown.
 */
class BookingTotalViewModel @Inject constructor(
    private val currencyDisplayFormatter: CurrencyDisplayFormatter,
    private val numberFormatHelper: NumberFormatHelper
) {
    val total = ObservableField<String>("")
    val savings = ObservableField<String>("")
    val showSavings = ObservableBoolean(false)
    val pointsEarned = ObservableField<String>("")
    val pointsRedeemed = ObservableField<String>("")
    val showLoyaltyPoints = ObservableBoolean(false)

    fun setBooking(booking: Booking, showLoyaltyPoints: Boolean) {
        total.set(currencyDisplayFormatter.formatCurrencyForCinema(booking.cinema, booking.totalPurchaseValueCents.toLong()))
        // Savings are formatted below even at zero, so this flag alone hides the row when
        // totalSavingsInCents is 0 or less.
        showSavings.set(booking.totalSavingsInCents > 0)
        savings.set(currencyDisplayFormatter.formatCurrencyForCinema(booking.cinema, booking.totalSavingsInCents.toLong()))
        pointsEarned.set(numberFormatHelper.formatPointsValue(booking.loyaltyPointsEarned))
        pointsRedeemed.set(numberFormatHelper.formatPointsValue(booking.loyaltyPointsRedeemed))
        // Points show only when the caller allows it and at least one of earned or redeemed is
        // positive; for example, 0 earned and 50 redeemed still shows the row.
        this.showLoyaltyPoints.set(showLoyaltyPoints && (booking.loyaltyPointsEarned > 0 || booking.loyaltyPointsRedeemed > 0))
    }
}
