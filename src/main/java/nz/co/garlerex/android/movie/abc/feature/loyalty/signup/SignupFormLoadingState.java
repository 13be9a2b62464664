/*
 * Three loading states of the signup form, held in the view model's formState observable field.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SignupFormLoadingState {
    FAILED,
    LOADING,
    LOADED;

    static private final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    static public EnumEntries getEntries() {
        return entries;
    }
}
