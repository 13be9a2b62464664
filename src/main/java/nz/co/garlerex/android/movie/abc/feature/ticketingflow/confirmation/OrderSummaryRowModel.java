package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * One row of the order summary list. Each kind of row is its own subclass, and OrderSummaryAdapter
 * picks the row layout from that kind.
 */
public abstract class OrderSummaryRowModel {
}
