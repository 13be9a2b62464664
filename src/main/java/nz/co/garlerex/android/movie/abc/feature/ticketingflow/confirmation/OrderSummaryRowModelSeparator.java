package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * A divider between two parts of the order summary.
 */
public final class OrderSummaryRowModelSeparator extends OrderSummaryRowModel {
}
