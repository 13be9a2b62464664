package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

/**
 * How orders are paid: card details in the app, a web payment page, or not at all.
 */
public enum PaymentMethod {
    CREDIT,
    WEB,
    DISABLED;

    public static PaymentMethod parse(String value, PaymentMethod defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            return defaultValue;
        }
    }
}
