package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * The deal voucher entry row, with the vouchers already added to the order under it.
 */
public final class OrderSummaryRowModelVoucher extends OrderSummaryRowModel {
}
