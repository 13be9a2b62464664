/*
 * Abstract base with no state for ticket list destinations; the marker constructor just delegates
 * to the protected one.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TicketListDestination {
    public TicketListDestination(DefaultConstructorMarker syntheticDefaultsMarker) {
        this();
    }

    protected TicketListDestination() {
    }
}
