/*
 * Turns prices, booking fees, loyalty point totals and converted currency amounts into display
 * text. Prices for a cinema go through the injected display formatter. Point totals use the
 * decimal-place count from loyalty settings. Converted amounts are rounded and formatted by the
 * private formatCurrency using the currency symbol from payment settings.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty

import android.text.SpannableString
import com.google.inject.Inject
import java.math.BigDecimal
import java.util.regex.Pattern
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.ui.utils.applySmallerSize
import unnamed.CurrencyFormatting as CurrencyFormatter

class NumberFormatHelperImpl @Inject constructor(
        val stringResources: StringResources,
        val paymentSettings: PaymentSettings,
        val loyaltySettings: LoyaltySettings,
        val currencyDisplayFormatting: CurrencyDisplayFormatter

) : NumberFormatHelper {

    /**
     * Builds a formatter from the configured currency symbol on every call. The Double is rounded
     * to the nearest whole Long by Math.round().
     */
    private fun formatCurrency(value: Double): String = with(paymentSettings) {
        val formatter = CurrencyFormatter(currencySymbol, null)
        formatter.formatValueForDisplay(Math.round(value), null)
    }


    /**
     * priceInCents must be a whole number that fits in a Long, because longValueExact throws
     * ArithmeticException otherwise. The formatted amount is then put into the per-line booking
     * fee format from payment settings.
     */
    override fun formatBookingFeePerTicketLine(cinema: Cinema, priceInCents: BigDecimal): String =
        paymentSettings.bookingFeePerLineFormat.format(currencyDisplayFormatting.formatCurrencyForCinema(cinema, priceInCents.longValueExact()))

    override fun formatPriceLabel(cinema: Cinema, isDiscountedItem: Boolean, showSmallerCurrencySize: Boolean, priceInCents: BigDecimal): CharSequence {

        val price = currencyDisplayFormatting.formatCurrencyForCinema(cinema, priceInCents.longValueExact())

        if (showSmallerCurrencySize) {

            val formatString = stringResources.getString(R.string.concession_grid_parent_concession_discount_price_tag, price)
            val priceRegex = Pattern.quote(price.toString())
            // The first group is greedy, so the match lands on the last place the price appears.
            // Pattern.quote makes characters such as $ or . in the price match literally. For "Now
            // $5.00 each", group 1 is "Now " and group 3 is " each"; both get the smaller size so
            // the price stands out.
            val regex = Regex("(.*)($priceRegex)(.*)")
            val priceTagMatchResult = regex.find(formatString)
            val formattedSpannable = SpannableString(formatString)
            formattedSpannable.applySmallerSize(priceTagMatchResult?.groups?.get(1)?.range)
            formattedSpannable.applySmallerSize(priceTagMatchResult?.groups?.get(3)?.range)
            return formattedSpannable
        }

        return price
    }

    override fun formatPointsValue(value: BigDecimal): String {
        // Uses grouping separators and loyaltyDisplayPoints decimal places in the default locale.
        // With 0 places, 1234.5 becomes "1,235".
        val pointsDecPlaces = loyaltySettings.loyaltyDisplayPoints
        return String.format("%,." + pointsDecPlaces + "f", value)
    }

    override fun formatPointsValue(value: Double): String {
        val pointsDecPlaces = loyaltySettings.loyaltyDisplayPoints
        return String.format("%,." + pointsDecPlaces + "f", value)
    }

    /**
     * Returns null when multiplier is null, zero or negative, since Double.MIN_VALUE is the
     * smallest positive double. A negative value counts as 0. For value 250 and multiplier 0.01,
     * formatCurrency receives 0.01 × 250 × 100 = 250.0.
     */
    override fun convertCurrencyValue(value: Double, multiplier: Double?): String? = if (multiplier != null && multiplier >= Double.MIN_VALUE)
        formatCurrency(multiplier * (if (value < 0.0) 0.0 else value) * 100.0)
    else null
}
