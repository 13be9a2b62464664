/*
 * Carries no data of its own and is distinguished only by its type.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherDealUnavailableForVoucherException extends DealVoucherException {

    public DealVoucherDealUnavailableForVoucherException() {
        super(null);
    }
}
