/*
 * Abstract base for every row in the ticket list: each item carries a fixed TicketListItemType
 * chosen by its subclass, and each subclass decides through isItemTheSame whether two items are
 * the same row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TicketListItem {
    private final TicketListItemType type;

    public TicketListItem(TicketListItemType ticketListItemType, DefaultConstructorMarker syntheticDefaultsMarker) {
        this(ticketListItemType);
    }

    public abstract boolean isItemTheSame(TicketListItem ticketListItem);

    protected TicketListItem(TicketListItemType ticketListItemType) {
        this.type = ticketListItemType;
    }

    public final TicketListItemType getType() {
        return this.type;
    }
}
