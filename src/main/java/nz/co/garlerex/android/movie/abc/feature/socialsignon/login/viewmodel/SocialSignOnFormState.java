package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

/**
 * Idle hides the controller's loading indicator and Processing shows it.
 */
public enum SocialSignOnFormState {
    Idle,
    Processing;

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
