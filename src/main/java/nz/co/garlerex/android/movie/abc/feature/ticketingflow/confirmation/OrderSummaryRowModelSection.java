package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * The heading over a group of concessions, such as the pickup or the delivery items.
 */
public final class OrderSummaryRowModelSection extends OrderSummaryRowModel {
    private final String title;

    public OrderSummaryRowModelSection(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
