package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

/**
 * The load state of the ticket list page.
 */
public enum TicketListPageStatus {
    LOADING,
    ERROR,
    SUCCESS;

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
