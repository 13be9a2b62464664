package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * The load state of the ticket list page.
 */
public enum TicketListPageStatus {
    LOADING,
    ERROR,
    SUCCESS;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
