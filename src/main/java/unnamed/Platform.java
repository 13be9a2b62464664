package unnamed;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;

import java.util.Locale;

/**
 * Platform.
 */
public enum Platform {

    /**
     * Android.
     */
    ANDROID("android"),

    /**
     * iOS.
     */
    IOS("ios"),

    /**
     * Web.
     */
    WEB("web");

    @NonNull
    private final String value;

    Platform(@NonNull String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        // The lowercased constant name equals value for every constant here.
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Factory method for creating an instance of Platform from a string value.
     *
     * @param value String value of the Platform.
     * @return The Platform instance.
     * @throws JsonException Thrown if the String does not map to a platform.
     */
    @NonNull
    public static Platform from(@NonNull String value) throws JsonException {
        for (Platform platform : Platform.values()) {
            // The input is lowercased with Locale.ROOT, so "Android" matches and locale case rules
            // do not change the letters.
            if (platform.value.equals(value.toLowerCase(Locale.ROOT))) {
                return platform;
            }
        }
        // Any value that matches no platform, including an empty string, ends here.
        throw new JsonException(HashCombiner.concat("Unknown Platform value: ", value));
    }

}
