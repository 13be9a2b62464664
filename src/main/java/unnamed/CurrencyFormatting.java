package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts held in hundredths of the currency unit, e.g. 250 as "$2.50". The symbol is the
 * fixed currencySymbol when one is given, else the symbol of the currency code passed in, else
 * defaultCurrencySymbol.
 */
public final class CurrencyFormatting {

    public final String currencySymbol;

    public final String defaultCurrencySymbol;

    public CurrencyFormatting(String currencySymbol, String defaultCurrencySymbol) {
        this.currencySymbol = currencySymbol;
        this.defaultCurrencySymbol = defaultCurrencySymbol;
    }

    public String formatValueForDisplay(long amountInCents, String currencyCode) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        String number = numberFormat.format(BigDecimal.valueOf(Math.abs(amountInCents), 2));
        String sign = amountInCents < 0 ? "-" : "";
        return sign + symbolFor(currencyCode) + number;
    }

    private String symbolFor(String currencyCode) {
        if (currencySymbol != null) {
            return currencySymbol;
        }
        if (currencyCode != null && !currencyCode.isEmpty()) {
            try {
                return Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
            } catch (IllegalArgumentException notIsoCode) {
                // An unknown code falls back to the default symbol.
            }
        }
        return defaultCurrencySymbol == null ? "" : defaultCurrencySymbol;
    }
}
