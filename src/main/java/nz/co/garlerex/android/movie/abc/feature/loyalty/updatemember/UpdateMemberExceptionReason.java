package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum UpdateMemberExceptionReason {
    NETWORK_ERROR,
    UNKNOWN,
    VALIDATION_FAILURE;
    
    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries entries = EnumMaps.entriesOf(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
}
