/*
 * Second step of applying a deal voucher. It takes the deal definition id chosen from the voucher
 * details and builds an apply request with the stored barcode. It then sends that request against
 * the current order, using the repository's REST API and session manager.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import nz.co.garlerex.android.framework.service.requests.ApplyDealVoucherRequest;

import io.reactivex.CompletableSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyDealVoucherFunction extends Lambda implements Function1 {

    final String barcode;
    final DealVoucherRepositoryImpl repository;

    public ApplyDealVoucherFunction(String barcode, DealVoucherRepositoryImpl repository) {
        super(1);
        this.barcode = barcode;
        this.repository = repository;
    }

    @Override
    public Object invoke(Object o) {
        // Bridge from the untyped Function1 call. A non-String argument fails with a
        // ClassCastException.
        return invoke((String) o);
    }

    public final CompletableSource invoke(String dealDefinitionId) {
        Intrinsics.checkNotNullParameter(dealDefinitionId, "dealDefinitionId");

        ApplyDealVoucherRequest applyRequest = new ApplyDealVoucherRequest(this.barcode, dealDefinitionId, null, Boolean.TRUE);
        String orderId = this.repository.userSessionManager.getOrderId();

        return orderId != null ? this.repository.restDataV2Api.applyDealVoucher(applyRequest, orderId) : null;
    }
}
