package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Load state of the signup form, exposed through getFormState.
 */
public enum SignupFormLoadingState {
    FAILED,
    LOADING,
    LOADED;

    static private final ObservableList2 entries = EnumMaps.entriesOf(values());

    static public ObservableList2 getEntries() {
        return entries;
    }
}
