/*
 * Map step of the network fallback. It takes the payment-method entities returned by MobileApi,
 * rejects a null list, and converts them with the repository's mapToDomain, which keeps only
 * usable redirect methods. FetchPaymentMethodsFunction runs it through FunctionDispatcher index 7.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MapPaymentMethodsFunction extends Lambda implements Function1 {
    final WebRedirectPaymentOptionsRepositoryImpl this$0;

    public MapPaymentMethodsFunction(WebRedirectPaymentOptionsRepositoryImpl webRedirectPaymentOptionsRepositoryImpl) {
        super(1);
        this.this$0 = webRedirectPaymentOptionsRepositoryImpl;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final List<PaymentMethodModel> invoke(List<PaymentMethodEntity> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        return this.this$0.mapToDomain(list);
    }
}
