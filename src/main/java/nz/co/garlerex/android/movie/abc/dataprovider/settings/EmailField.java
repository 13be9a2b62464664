package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.text.TextUtils;
import java.util.Locale;

public enum EmailField {

    /**
     * Indicates that this email is required.
     */
    REQUIRED,

    /**
     * Indicates that this email is optional.
     */
    OPTIONAL,

    /**
     * Indicates that this email is disabled.
     */
    DISABLED;

    /**
     * Matching is case-insensitive. Null or empty input, or any text other than the three names,
     * returns defaultValue instead of throwing.
     */
    public static EmailField parse(String value, EmailField defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        switch (value.toLowerCase(Locale.ROOT)) {
            case "required":
                return REQUIRED;
            case "optional":
                return OPTIONAL;
            case "disabled":
                return DISABLED;
        }

        try {
            return valueOf(value.toUpperCase(Locale.ROOT));
        } catch (Exception ex) {
            return defaultValue;
        }
    }
}
