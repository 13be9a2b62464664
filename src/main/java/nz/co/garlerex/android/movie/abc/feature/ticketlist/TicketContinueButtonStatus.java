/*
 * Lists the three states of the ticket continue button, disabled, enabled or loading, and caches
 * the constant list in entries.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Holds the continue button status.
 */
public enum TicketContinueButtonStatus {
    DISABLED,
    ENABLED,
    LOADING;


    private static final EnumEntries entries = EnumEntriesKt.enumEntries(TicketContinueButtonStatus.values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
