/*
 * A final, field-less DealVoucherException built without arguments.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherInvalidException extends DealVoucherException {

    public DealVoucherInvalidException() {
        super(null);
    }
}
