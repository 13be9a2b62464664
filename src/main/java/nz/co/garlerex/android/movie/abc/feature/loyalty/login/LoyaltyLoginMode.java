/*
 * Modes for the loyalty login screen; the activity sends them in an Intent as ordinals, so the
 * order of the constants carries meaning.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LoyaltyLoginMode {
    NORMAL, LAUNCH_OPTIONAL, FORCE_LOGIN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
