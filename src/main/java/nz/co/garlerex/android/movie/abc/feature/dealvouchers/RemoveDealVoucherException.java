/*
 * A DealVoucherException identified only by its class.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class RemoveDealVoucherException extends DealVoucherException {

    public RemoveDealVoucherException() {
        super(null);
    }
}
