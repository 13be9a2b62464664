/*
 * Service-level contract for applying and removing deal vouchers, each reported as a Completable.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import io.reactivex.Completable;

public interface DealVoucherService {

  Completable applyDealVoucher(String barcode);

  Completable removeDealVoucher(String barcode, String dealDefinitionId);
}
