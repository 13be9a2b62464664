/*
 * Two login methods, SSO and loyalty, with an entries list built once from values().
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LoginMethod {
SSO_LOGIN,
LOYALTY_LOGIN
;

private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
