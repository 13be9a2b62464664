/*
 * Builds the network fallback for a payment-method lookup. It is invoked with the error from the
 * storage read and requests the captured cinema's payment methods from MobileApi. The response is
 * mapped to domain models through MapPaymentMethodsFunction and, on success, saved through
 * StorePaymentMethodsFunction. The repository and cinema id captured at construction feed both
 * steps, so the saved list lands under the same cinema id that was requested.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodsRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import io.reactivex.SingleSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import kotlin.jvm.internal.Lambda;

final class FetchPaymentMethodsFunction extends Lambda implements Function1 {
    final String $cinemaId;
    final WebRedirectPaymentOptionsRepositoryImpl this$0;

    public FetchPaymentMethodsFunction(WebRedirectPaymentOptionsRepositoryImpl webRedirectPaymentOptionsRepositoryImpl, String str) {
        super(1);
        this.this$0 = webRedirectPaymentOptionsRepositoryImpl;
        this.$cinemaId = str;
    }

    public static List invokeLambda0(Function1 function1, Object o) {
        return invoke$lambda$0(function1, o);
    }

    public static void invokeLambda1(Function1 function1, Object o) {
        invoke$lambda$1(function1, o);
    }

    /**
     * Static bridge for FunctionDispatcher.apply: rejects a null function, then casts its result
     * to List, so a mapper returning anything else fails with ClassCastException.
     */
    private static final List invoke$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (List) $tmp0.invoke(o);
    }

    /**
     * Static bridge for FunctionDispatcher.accept: rejects a null function and discards whatever
     * it returns.
     */
    private static final void invoke$lambda$1(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Throwable) o);
    }

    /**
     * The incoming throwable is only null-checked, so every storage error, not just a cache miss,
     * leads to the same network request.
     */
    public final SingleSource invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MobileApi mobileApi = this.this$0.getMobileApi();
        String connectApiToken = this.this$0.getVistaSettings().getConnectApiToken();
        // Fails before any request is built if the settings return no token.
        Intrinsics.checkNotNullExpressionValue(connectApiToken, "getConnectApiToken(...)");
        Single paymentMethods = mobileApi.getPaymentMethods(new PaymentMethodsRequest(this.$cinemaId, connectApiToken));
        final WebRedirectPaymentOptionsRepositoryImpl webRedirectPaymentOptionsRepositoryImpl = this.this$0;
        // Index 7 sends apply through invokeLambda0, so the mapper's output is cast to List.
        SingleMap map = new SingleMap(paymentMethods, new FunctionDispatcher(new MapPaymentMethodsFunction(webRedirectPaymentOptionsRepositoryImpl), 7));
        final WebRedirectPaymentOptionsRepositoryImpl webRedirectPaymentOptionsRepositoryImpl2 = this.this$0;
        final String str = this.$cinemaId;
        // doOnSuccess stores the mapped list and passes it on unchanged; a failed request or
        // mapping skips the store and reaches the subscriber as an error.
        return new SingleDoOnSuccess(map, new FunctionDispatcher(new StorePaymentMethodsFunction(webRedirectPaymentOptionsRepositoryImpl2, str), 8));
    }
}
