/*
 * Contract for display formatting: a cinema-aware price label, a per-ticket booking fee line,
 * currency conversion by an exchange rate, and points from a double or a BigDecimal.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty;

import java.math.BigDecimal;

import nz.co.garlerex.android.movie.abc.models.Cinema;

public interface NumberFormatHelper {
    CharSequence formatPriceLabel(Cinema cinema, boolean isDiscounted, boolean isBookingFeeReallyFree, BigDecimal surchargetotal);
    String convertCurrencyValue(double convertValue, Double currencyTypeExchangeRate);
    String formatPointsValue(double v);
    String formatPointsValue(BigDecimal nZDValue);
    String formatBookingFeePerTicketLine(Cinema cinema, BigDecimal fee);
}
