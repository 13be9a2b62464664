/*
 * Renders a PriceOffer as a short label: percentage off, amount off, free, or a price and/or
 * points. The checks are ordered so percentage off wins over amount off. Amount off wins over
 * free, and free wins over price and points. A null offer, or one with all four parts set, gives
 * an empty string. Money is converted to cents and formatted by the passed
 * CurrencyDisplayFormatter with no cinema id.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;

import unnamed.PriceOffer;

public class PricingStructureFormatter {

    private NumberFormatHelper numberFormatHelper;

    @Inject
    public PricingStructureFormatter(NumberFormatHelper numberFormatHelper) {
        this.numberFormatHelper = numberFormatHelper;
    }

    public String format(
            Context context,
            CurrencyDisplayFormatter currencyDisplayFormatter,
            PriceOffer priceOffer) {
        // This empty string is also the result when no branch below matches, for example an offer
        // that is not free and has none of the flags set.
        String displayValue = "";

        if (priceOffer == null) {
            return displayValue;
        }

        // An offer with points, price, percentage and amount off all present is shown as nothing
        // at all, even though the percentage branch would otherwise apply.
        if (priceOffer.hasPointsCost() && priceOffer.hasPriceToUse() && priceOffer.hasPercentageOff() && priceOffer.hasDollarAmountOff()) {
            return displayValue;
        }

        // Percentage off is checked first, so an offer with both a percentage and an amount off
        // shows only the percentage.
        if (priceOffer.hasPercentageOff()) {
            displayValue = formatPercentage(context, priceOffer);
        }
        else if (priceOffer.hasDollarAmountOff()) {
            displayValue = formatAmountOff(context, currencyDisplayFormatter, priceOffer);
        }
        else {

            // Free is checked before price and points, so a free offer never shows its points
            // cost.
            if (priceOffer.isFree()) {
                displayValue = context.getString(R.string.loyalty_recognition_free);
            }
            else if (priceOffer.hasPointsCost() || priceOffer.hasPriceToUse()) {
                displayValue = formatPriceAndPoints(context, currencyDisplayFormatter, priceOffer);
            }
        }

        return displayValue;
    }

    private String formatAmountOff(
            Context context,
            CurrencyDisplayFormatter currencyDisplayFormatter,
            PriceOffer priceOffer) {
        // Dollars become cents rounded to the nearest cent, e.g. 2.50 gives 250. The amount is
        // formatted without a cinema, so the currency code is null.
        int cents = Math.round(priceOffer.DollarAmountOff.floatValue() * 100f);
        String format = context.getString(R.string.format_recognition_amount_off);
        String currency = currencyDisplayFormatter.formatCurrency(null, cents);
        return String.format(format, currency);
    }

    private String formatPercentage(Context context, PriceOffer priceOffer) {
        // PercentageOff is read as a fraction and truncated, not rounded: 0.15 gives 15 and 0.155
        // gives 15.
        int percentageOff = (int) (priceOffer.PercentageOff.floatValue() * 100f);
        String format = context.getString(R.string.format_recognition_percentage_off);
        // String.format uses the default locale.
        return String.format(format, percentageOff);
    }

    private String formatPriceAndPoints(
            Context context,
            CurrencyDisplayFormatter currencyDisplayFormatter,
            PriceOffer priceOffer) {
        StringBuilder builder = new StringBuilder();

        // Zero parts are left out. The price counts only if it reaches one whole cent after
        // rounding, so 0.004 is dropped.
        boolean hasPoints = priceOffer.hasPointsCost() && priceOffer.PointsCost.floatValue() > 0f;
        // The same rounded cent value is computed again when appending, so the check and the shown
        // amount agree.
        boolean hasPrice = priceOffer.hasPriceToUse() && Math.round(priceOffer.PriceToUse.floatValue() * 100f) > 0;

        if (hasPrice) {
            builder.append(currencyDisplayFormatter.formatCurrency(null, Math.round(priceOffer.PriceToUse.floatValue() * 100f)));
        }

        if (hasPrice && hasPoints) {
            // The separator appears only when both parts are present, so a lone part has no
            // dangling " + ".
            builder.append(" + ");
        }
        if (hasPoints) {
            builder.append(numberFormatHelper.formatPointsValue(priceOffer.PointsCost.floatValue()));
            // The unit string is appended with no space in between, so any spacing must come from
            // the resource.
            builder.append(context.getString(R.string.loyalty_recognition_points));
        }
        // If both parts are zero or absent, the result is an empty string.
        return builder.toString();
    }
}
