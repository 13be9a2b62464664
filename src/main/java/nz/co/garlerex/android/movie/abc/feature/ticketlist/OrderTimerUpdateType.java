package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Specifies the updating timer method.
 */
public enum OrderTimerUpdateType {
    RESUME,
    START;


    /**
     * Built once from values(), so every call returns the same list.
     */
    private static final ObservableList2 entries = EnumMaps.entriesOf(OrderTimerUpdateType.values());

    public static ObservableList2 getEntries() {
        return entries;
    }

}
