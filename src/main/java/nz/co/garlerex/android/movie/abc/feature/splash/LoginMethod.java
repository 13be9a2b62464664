package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum LoginMethod {
SSO_LOGIN,
LOYALTY_LOGIN
;

/**
 * Built once from values(), so the entries follow declaration order.
 */
private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());
    public static ObservableList2 getEntries() {
		return $ENTRIES;
	}
}
