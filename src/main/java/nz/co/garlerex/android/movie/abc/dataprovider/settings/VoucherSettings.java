/*
 * Exposes the voucher switches (vouchers, PINs, deal voucher form) and the voucher and PIN length
 * limits.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface VoucherSettings {

    boolean isVouchersEnabled();

    boolean isVoucherPinRequired();

    int getVoucherMaxLength();

    int getVoucherPinMaxLength();

    boolean isDealVoucherFormEnabled();
}
