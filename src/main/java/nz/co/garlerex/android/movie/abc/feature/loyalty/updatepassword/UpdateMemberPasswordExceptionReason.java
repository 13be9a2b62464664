/*
 * Five failure kinds an UpdateMemberPasswordException can carry, separating a wrong current
 * password and a reused password from network, validation and unknown errors; entries keeps
 * declaration order.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum UpdateMemberPasswordExceptionReason {
    NETWORK_ERROR,
    ORIGINAL_PASSWORD_INCORRECT,
    NEW_PASSWORD_IS_OLD_PASSWORD,
    VALIDATION_ERROR,
    UNKNOWN;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
}
