package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * Languages the app can be switched to in dev mode. DEFAULT follows the device.
 */
public enum Language {
    DEFAULT("Device default"),
    ENGLISH("English");

    private final String description;

    Language(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
