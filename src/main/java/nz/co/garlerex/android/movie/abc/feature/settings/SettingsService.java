package nz.co.garlerex.android.movie.abc.feature.settings;

/**
 * Loads the app settings from the backend again.
 */
public interface SettingsService {

    void reloadSettings();
}
