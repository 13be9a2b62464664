/*
 * Holds nothing beyond its type; the constructor passes null to DealVoucherException.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherInsufficientRedemptionsException extends DealVoucherException {

    public DealVoucherInsufficientRedemptionsException() {
        super(null);
    }
}
