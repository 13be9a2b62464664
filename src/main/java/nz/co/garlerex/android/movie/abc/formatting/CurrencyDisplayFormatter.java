/*
 * Turns long price amounts into display strings, taking the currency code from a cinema when one
 * is known. All formatting goes through one CurrencyFormatting, built from an optional nation and
 * a default currency symbol. The injected constructor takes the symbol from PaymentSettings and
 * always passes a null nation. formatCurrency looks the cinema up by id without waiting on another
 * thread. formatCurrencyForCinema uses a cinema it is given, and formatCurrencyForCurrencyCode
 * uses a code it is given. getCurrencySymbol resolves a symbol in this order: the formatting's
 * fixed symbol, then the default-locale symbol for the ISO code, then the default symbol.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.Inject;

import java.util.Currency;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import unnamed.CurrencyFormatting;

public final class CurrencyDisplayFormatter {

    private final CurrencyFormatting mCurrencyFormatting;
    private final CinemaService mCinemaService;

    /**
     * Injection path: the nation is always null and the symbol comes from the payment settings.
     */
    @Inject
    public CurrencyDisplayFormatter(PaymentSettings paymentSettings, CinemaService cinemaService) {
        this(null, paymentSettings.getCurrencySymbol(), cinemaService);
    }

    public CurrencyDisplayFormatter(String nation, String defaultCurrencySymbol, CinemaService cinemaService) {
        // Kotlin's parameter checks throw NullPointerException on a null symbol or service. A null
        // nation is allowed.
        Intrinsics.checkNotNullParameter(defaultCurrencySymbol, "defaultCurrencySymbol");
        Intrinsics.checkNotNullParameter(cinemaService, "mCinemaService");

        this.mCinemaService = cinemaService;
        this.mCurrencyFormatting = new CurrencyFormatting(nation, defaultCurrencySymbol);
    }

    public CurrencyDisplayFormatter(String currencySymbol, CinemaService cinemaService) {
        this(null, currencySymbol, cinemaService);
    }

    public String formatCurrency(String id, long priceAmount) {
        // A null id skips the lookup. Both a null id and a cinema that is not found fall through
        // to formatting with a null currency code.
        Cinema cinema = id == null ? null : mCinemaService.getCinemaForIdSync(id);

        if (cinema == null) {
            String result = mCurrencyFormatting.formatValueForDisplay(priceAmount, null);
            // Throws if the formatter returns null, so callers never receive null.
            Intrinsics.checkNotNullExpressionValue(result, "formatValueForDisplay(...)");
            return result;
        }
        else {
            String result = mCurrencyFormatting.formatValueForDisplay(priceAmount, cinema.getCurrencyCode());
            Intrinsics.checkNotNullExpressionValue(result, "formatValueForDisplay(...)");
            return result;
        }
    }

    /**
     * Works like formatCurrency, but the caller supplies the cinema, so no lookup by id happens.
     */
    public String formatCurrencyForCinema(Cinema cinema, long priceAmount) {
        if (cinema == null) {
            String result = mCurrencyFormatting.formatValueForDisplay(priceAmount, null);
            Intrinsics.checkNotNull(result);
            return result;
        }
        else {
            String result = mCurrencyFormatting.formatValueForDisplay(priceAmount, cinema.getCurrencyCode());
            Intrinsics.checkNotNullExpressionValue(result, "formatValueForDisplay(...)");
            return result;
        }
    }

    public String formatCurrencyForCurrencyCode(String currency, long priceAmount) {
        // The code is passed straight through and may be null, the same as when no cinema is
        // found.
        String result = mCurrencyFormatting.formatValueForDisplay(priceAmount, currency);
        Intrinsics.checkNotNullExpressionValue(result, "formatValueForDisplay(...)");
        return result;
    }

    public String getCurrencySymbol(String currencyCode) {
        Locale locale = Locale.getDefault();
        CurrencyFormatting currencyFormatting = mCurrencyFormatting;

        // A fixed symbol on the formatting wins over any currency code passed in.
        String currencySymbol = currencyFormatting.currencySymbol;
        if (currencySymbol == null) {
            // get symbol from the ISO currency code in the current locale
            String symbolValue;
            String code = currencyCode;

            // A null or empty code skips Currency.getInstance. A non-empty code that is not a
            // valid ISO 4217 code makes getInstance throw IllegalArgumentException.
            boolean isEmptyCode = code == null || "".equals(code);
            Currency currency = isEmptyCode ? null : java.util.Currency.getInstance(code);
            // The symbol depends on the default locale. getSymbol falls back to the code itself,
            // so codeSymbol is null only when the code was empty, and then the default symbol is
            // used.
            String codeSymbol = currency == null ? null : currency.getSymbol(locale);

            symbolValue = codeSymbol;
            if (codeSymbol == null) {
                symbolValue = currencyFormatting.defaultCurrencySymbol;
            }

            currencySymbol = symbolValue;
        }

        Intrinsics.checkNotNullExpressionValue(currencySymbol, "getCurrencySymbol(...)");
        return currencySymbol;
    }
}
