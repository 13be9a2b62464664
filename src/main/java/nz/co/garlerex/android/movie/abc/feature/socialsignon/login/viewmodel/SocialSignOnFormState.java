/*
 * Sign-on form states; the controller sets its loading flag while Processing and clears it on
 * Idle.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SocialSignOnFormState {
    Idle,
    Processing;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
