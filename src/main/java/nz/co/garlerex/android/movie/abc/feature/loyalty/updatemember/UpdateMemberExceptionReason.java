/*
 * Failure kinds an UpdateMemberException can carry; entries holds them in declaration order, built
 * once from values().
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum UpdateMemberExceptionReason {
    NETWORK_ERROR,
    UNKNOWN,
    VALIDATION_FAILURE;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
}
