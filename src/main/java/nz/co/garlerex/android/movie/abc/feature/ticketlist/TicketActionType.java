package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.ConfigHolder3;

/**
 * Base type for the actions that can be performed on a ticket.
 */
public abstract class TicketActionType {

    /**
     * Subclasses construct through this constructor, and the marker is ignored.
     */
    public TicketActionType(ConfigHolder3 marker) {
        this();
    }

    private TicketActionType() {
    }
}
