/*
 * Names the three member forms: sign-up, updating details and changing a password; getEntries
 * exposes them as an ordered list.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MemberFormType {
    SIGN_UP,
    UPDATE_DETAILS,
    CHANGE_PASSWORD;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return entries;
    }

}
