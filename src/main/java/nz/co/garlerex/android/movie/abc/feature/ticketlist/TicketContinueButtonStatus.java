package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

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
    private static final EnumEntries entries = EnumMaps.entriesOf(TicketContinueButtonStatus.values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
