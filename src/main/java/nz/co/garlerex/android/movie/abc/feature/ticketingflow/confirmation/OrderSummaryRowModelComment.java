package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * The order comment row. The text being edited lives in the controller's comment field.
 */
public final class OrderSummaryRowModelComment extends OrderSummaryRowModel {
    private final String comment;

    public OrderSummaryRowModelComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
