/*
 * A DealVoucherException identified by its class alone; the constructor passes null upward.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherAlreadyAddedException extends DealVoucherException {

    public DealVoucherAlreadyAddedException() {
        super(null);
    }
}
