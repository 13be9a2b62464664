/*
 * Deferred call that asks the owning view model's payment service to finish the external payment
 * and hands back its promise, which resolves to a Booking or rejects with a PaymentError.
 * ResultHandler wraps it with RxHelperKt.asRx once the web payment screen returns a result with no
 * error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.jdeferred.Promise;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishExternalPaymentStep extends Lambda implements Function0 {
    final WebRedirectPaymentOptionViewModelImpl this$0;

    public FinishExternalPaymentStep(WebRedirectPaymentOptionViewModelImpl webRedirectPaymentOptionViewModelImpl) {
        super(0);
        this.this$0 = webRedirectPaymentOptionViewModelImpl;
    }

    @Override
    public final Promise<Booking, PaymentError, String> invoke() {
        Promise<Booking, PaymentError, String> finishExternalPayment = this.this$0.paymentService.finishExternalPayment();
        Intrinsics.checkNotNullExpressionValue(finishExternalPayment, "finishExternalPayment(...)");
        return finishExternalPayment;
    }
}
