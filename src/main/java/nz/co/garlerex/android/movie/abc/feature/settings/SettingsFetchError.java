package nz.co.garlerex.android.movie.abc.feature.settings;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Represents known settings fetch error conditions.
 */
public enum SettingsFetchError{
	EMPTY,

	/**
	 * Network error. No response was received from the server.
	 */
	NETWORK,

	/**
	 * Server error. A Server issue occurred, returned a HTTP 500 response code.
	 */
	SERVER,

	/**
	 * The settings data could not be used or stored.
	 */
	BAD_DATA;

    public static ObservableList2 getEntries() {
        return entries;
    }

    /**
     * Built once when the class loads, so getEntries returns the same list every time.
     */
    private static final ObservableList2 entries = EnumMaps.entriesOf(values());

}
