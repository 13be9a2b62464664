package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import unnamed.hu0;

/**
 * Voucher actions that also resend the order's concessions.
 */
public interface DealVoucherService {

  hu0 applyDealVoucher(String barcode);

  hu0 removeDealVoucher(String barcode, String dealDefinitionId);
}
