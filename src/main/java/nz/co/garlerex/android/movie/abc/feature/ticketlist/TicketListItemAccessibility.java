/*
 * Accessibility row with no data, reached through INSTANCE because its constructor is private.
 * isItemTheSame matches any other TicketListItemAccessibility, so the row always counts as the
 * same row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.jvm.internal.Intrinsics;

public final class TicketListItemAccessibility extends TicketListItem {
    public static final TicketListItemAccessibility INSTANCE = new TicketListItemAccessibility();

    private TicketListItemAccessibility() {
        super(TicketListItemType.VIEW_TYPE_ACCESSIBILITY, null);
    }

    @Override
    public boolean isItemTheSame(TicketListItem ticketListItem) {
        Intrinsics.checkNotNullParameter(ticketListItem, "other");
        return ticketListItem instanceof TicketListItemAccessibility;
    }
}
