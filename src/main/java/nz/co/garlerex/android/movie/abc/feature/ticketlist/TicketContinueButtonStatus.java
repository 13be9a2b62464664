package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Holds the continue button status.
 */
public enum TicketContinueButtonStatus {
    DISABLED,
    ENABLED,
    LOADING;


    /**
     * Built once from values(), in declaration order.
     */
    private static final ObservableList2 entries = EnumMaps.entriesOf(TicketContinueButtonStatus.values());

    public static ObservableList2 getEntries() {
        return entries;
    }

}
