/*
 * Lists the three display states of a ticket quantity stepper, with Kotlin-style entries access.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TicketStepperState {
    ENABLED,
    DISABLED,
    HIDDEN;

    /**
     * Built once from values(), so each getEntries call returns the same EnumEntries instance.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
