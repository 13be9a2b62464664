package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import unnamed.hu0;

/**
 * Removing needs the deal definition id that applying the barcode resolved.
 */
public interface DealVoucherRepository {
    hu0 applyDealVoucher(String barcode);

    hu0 removeDealVoucher(String barcode, String dealDefinitionId);
}
