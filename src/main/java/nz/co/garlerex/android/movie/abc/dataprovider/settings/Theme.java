/*
 * App colour theme. parse trims and upper-cases in the root locale, so "light" gives LIGHT; null,
 * blank or unknown text gives defaultValue.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

public enum Theme {
    DARK,
    LIGHT;

    public static Theme parse(String value, Theme defaultValue) {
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
