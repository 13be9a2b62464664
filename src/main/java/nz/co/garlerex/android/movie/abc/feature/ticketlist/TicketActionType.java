package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for the actions that can be performed on a ticket.
 */
public abstract class TicketActionType {

    /**
     * Subclasses construct through this constructor, and the marker is ignored.
     */
    public TicketActionType(DefaultConstructorMarker marker) {
        this();
    }

    protected TicketActionType() {
    }
}
