package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.SyntheticDefaultsMarker;

/**
 * Abstract base with no members of its own. Subclasses give its meaning.
 */
public abstract class TicketListDestination {
    public TicketListDestination(SyntheticDefaultsMarker syntheticDefaultsMarker) {
        this();
    }

    private TicketListDestination() {
    }
}
