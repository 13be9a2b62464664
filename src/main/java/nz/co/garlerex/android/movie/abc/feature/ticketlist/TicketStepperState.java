package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.g68;
import kotlin.enums.EnumEntries;

public enum TicketStepperState {
    /**
     * The order of these constants fixes the order of values() and entries.
     */
    ENABLED,
    DISABLED,
    HIDDEN;

    private static final EnumEntries entries = g68.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
