package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

/**
 * How much the loyalty sign-up form asks for, or NONE for no sign-up in the app.
 */
public enum SignUpOption {
    NONE,
    BASIC,
    FULL;

    public static SignUpOption parse(String value, SignUpOption defaultValue) {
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
