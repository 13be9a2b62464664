/*
 * A DealVoucherException with no state; its constructor forwards null.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherGeneralException extends DealVoucherException {

    public DealVoucherGeneralException() {
        super(null);
    }
}
