/*
 * DealVoucherException subtype with no fields; its no-argument constructor hands null to the
 * superclass.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

public final class DealVoucherNoCinemasAllowOnlineVoucherValidationException extends DealVoucherException {

    public DealVoucherNoCinemasAllowOnlineVoucherValidationException() {
        super(null);
    }
}
