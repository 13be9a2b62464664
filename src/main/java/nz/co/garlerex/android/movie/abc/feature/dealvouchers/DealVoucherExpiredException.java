/*
 * A field-less DealVoucherException whose no-argument constructor passes null up.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherExpiredException extends DealVoucherException {

    public DealVoucherExpiredException() {
        super(null);
    }
}
