package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import unnamed.g68;
import unnamed.qu1;

public enum LoyaltyLoginMode {
    /**
     * The activity passes the mode as its ordinal in an intent extra, so reordering these
     * constants changes what an existing intent means.
     */
    NORMAL, LAUNCH_OPTIONAL, FORCE_LOGIN;

    private static final qu1 ENTRIES = g68.a(values());

    public static qu1 getEntries() {
        return ENTRIES;
    }
}
