package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Whether the user needs to be prompted.
 */
public enum PromptOption {
    /**
     * Indicates that this prompt is disabled.
     */
    NONE,

    /**
     * Indicates that this prompt should only be shown once.
     */
    ONCE,

    /**
     * Indicates that this prompt should be shown.
     */
    ALWAYS;

    /**
     * Parse a value for this enum.
     * Returns NONE for no and false
     * Returns ONCE for firstLaunchOnly and true
     * Returns ALWAYS for yes
     *
     * @param value:        The string to parse.
     * @param defaultValue: The default value when the parse fails.
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    public static PromptOption parse(String value, PromptOption defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        // "true" maps to ONCE, not ALWAYS.
        switch (value.toLowerCase(Locale.ROOT)) {
            case "no":
            case "false":
                return NONE;
            case "yes":
                return ALWAYS;
            case "firstlaunchonly":
            case "true":
                return ONCE;
        }

        try {
            // Catches the enum names themselves in any case, for example "none" or "Always";
            // anything else returns defaultValue.
            return valueOf(value.toUpperCase(Locale.ROOT));
        } catch (Exception ex) {
            return defaultValue;
        }
    }
}
