package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum UpdateMemberExceptionReason {
    NETWORK_ERROR,
    UNKNOWN,
    VALIDATION_FAILURE;
    
    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final ObservableList2 entries = EnumMaps.entriesOf(values());
    
    public static ObservableList2 getEntries() {
        return entries;
    }
}
