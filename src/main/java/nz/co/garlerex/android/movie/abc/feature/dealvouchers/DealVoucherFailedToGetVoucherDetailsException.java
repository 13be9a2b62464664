/*
 * Final DealVoucherException subtype; nothing but its class sets it apart.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherFailedToGetVoucherDetailsException extends DealVoucherException {

    public DealVoucherFailedToGetVoucherDetailsException() {
        super(null);
    }
}
