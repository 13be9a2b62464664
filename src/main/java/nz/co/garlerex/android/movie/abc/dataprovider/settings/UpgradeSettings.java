package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface UpgradeSettings {

    String getAppStoreUrl();

    /**
     * The version name of the running app.
     */
    String getCurrentVersion();
}
