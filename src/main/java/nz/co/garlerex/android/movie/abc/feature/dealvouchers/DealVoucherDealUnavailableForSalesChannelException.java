/*
 * Final DealVoucherException subtype with no fields; its only constructor hands null to the
 * superclass.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherDealUnavailableForSalesChannelException extends DealVoucherException {

    public DealVoucherDealUnavailableForSalesChannelException() {
        super(null);
    }
}
