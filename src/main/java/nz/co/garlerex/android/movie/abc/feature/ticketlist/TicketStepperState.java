package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.g68;
import unnamed.qu1;

public enum TicketStepperState {
    /**
     * The order of these constants fixes the order of values() and entries.
     */
    ENABLED,
    DISABLED,
    HIDDEN;

    private static final qu1 entries = g68.a(values());

    public static qu1 getEntries() {
        return entries;
    }
}
