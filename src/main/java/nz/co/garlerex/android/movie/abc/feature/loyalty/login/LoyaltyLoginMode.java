package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import unnamed.g68;
import kotlin.enums.EnumEntries;

public enum LoyaltyLoginMode {
    /**
     * The activity passes the mode as its ordinal in an intent extra, so reordering these
     * constants changes what an existing intent means.
     */
    NORMAL, LAUNCH_OPTIONAL, FORCE_LOGIN;

    private static final EnumEntries ENTRIES = g68.a(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
