package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum UpdateMemberPasswordExceptionReason {
    NETWORK_ERROR,
    ORIGINAL_PASSWORD_INCORRECT,
    NEW_PASSWORD_IS_OLD_PASSWORD,
    VALIDATION_ERROR,
    UNKNOWN;
    
    /**
     * Built once from values(), so entries follow declaration order, with UNKNOWN last.
     */
    private static final EnumEntries entries = EnumMaps.entriesOf(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
}
