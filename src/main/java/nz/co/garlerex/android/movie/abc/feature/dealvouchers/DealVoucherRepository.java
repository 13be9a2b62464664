/*
 * Contract for applying a deal voucher by barcode and removing one from the order.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import io.reactivex.Completable;

public interface DealVoucherRepository {
    Completable applyDealVoucher(String barcode);

    Completable removeDealVoucher(String barcode, String dealDefinitionId);
}
