package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after a successful fetch and saves the mapped list under the requested cinema id. It
 * returns Unit because only its side effect matters.
 */
final class StorePaymentMethodsFunction extends Lambda implements Function1 {
    final String $cinemaId;
    final WebRedirectPaymentOptionsRepositoryImpl this$0;

    public StorePaymentMethodsFunction(WebRedirectPaymentOptionsRepositoryImpl webRedirectPaymentOptionsRepositoryImpl, String str) {
        super(1);
        this.this$0 = webRedirectPaymentOptionsRepositoryImpl;
        this.$cinemaId = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List<PaymentMethodModel> list) {
        WebRedirectPaymentOptionsStorage storage = this.this$0.getStorage();
        String cinemaId = this.$cinemaId;
        // A null list fails here instead of being stored.
        Intrinsics.checkNotNull(list);
        storage.setPaymentOptions(cinemaId, list);
    }
}
