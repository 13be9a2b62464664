/*
 * Three load states of the ticket list page: in progress, failed, or loaded successfully.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TicketListPageStatus {
    LOADING,
    ERROR,
    SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
