/*
 * Sent on the loyalty-not-found dismiss event; KEEP_SSO_STATE goes with each move to a loyalty
 * sign-in or sign-up page.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DismissType {
    CLEAR_SSO_STATE,
    KEEP_SSO_STATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
