/*
 * Each constant pairs with a one-letter code, read by parse and getCode.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

/**
 * Order of film lists. The setting holds a one-letter code or the constant's name.
 */
public enum FilmSortOrder {
    NONE("N"),
    SEQUENCE("S"),
    RELEASE_DATE_NEWEST_FIRST("R"),
    RELEASE_DATE_NEWEST_FIRST_Z_A("Y"),
    ALPHA_A_Z("A"),
    ALPHA_Z_A("Z");

    private final String code;

    FilmSortOrder(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Trims the text, then checks each constant in declaration order against its code or its name,
     * ignoring case. Null, blank or unknown text gives defaultValue. Example: " z " gives
     * ALPHA_Z_A.
     */
    public static FilmSortOrder parse(String value, FilmSortOrder defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        String trimmed = value.trim();
        for (FilmSortOrder order : values()) {
            if (order.code.equalsIgnoreCase(trimmed) || order.name().equalsIgnoreCase(trimmed)) {
                return order;
            }
        }
        return defaultValue;
    }
}
