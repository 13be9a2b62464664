package nz.co.garlerex.android.movie.abc.feature.settings;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built once when the class loads, so getEntries returns the same list every time.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
