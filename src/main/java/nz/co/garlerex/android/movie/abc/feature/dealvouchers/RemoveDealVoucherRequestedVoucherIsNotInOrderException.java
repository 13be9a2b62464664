/*
 * Final DealVoucherException subtype with no state; its only constructor passes null to the
 * superclass.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class RemoveDealVoucherRequestedVoucherIsNotInOrderException extends DealVoucherException {

    public RemoveDealVoucherRequestedVoucherIsNotInOrderException() {
        super(null);
    }
}
