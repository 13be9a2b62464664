package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * A totals line such as the savings, the points spent or the booking fee, with its value.
 */
public final class OrderSummaryRowModelOther extends OrderSummaryRowModel {
    private final String title;
    private final String message;

    public OrderSummaryRowModelOther(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
