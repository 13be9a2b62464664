package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * The delivery and booking fee message row. Its texts come from the controller when it is bound.
 */
public final class OrderSummaryRowModelMessage extends OrderSummaryRowModel {
    private final String message;

    public OrderSummaryRowModelMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
