package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Idle hides the controller's loading indicator and Processing shows it.
 */
public enum SocialSignOnFormState {
    Idle,
    Processing;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
