/*
 * One-argument Kotlin function used as the success callback of the loyalty points request. It
 * completes the wrapped SingleEmitter with the LoyaltyPointsPartialPayment it was built with. The
 * caller therefore receives the payment assembled before the request was sent.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;

import io.reactivex.SingleEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoyaltyPointsSuccessHandler extends Lambda implements Function1 {
    final SingleEmitter request;
    final LoyaltyPointsPartialPayment partialPayment;

    public LoyaltyPointsSuccessHandler(SingleEmitter apiRequest, LoyaltyPointsPartialPayment loyaltyPointsPartialPayment) {
        super(1);
        this.request = apiRequest;
        this.partialPayment = loyaltyPointsPartialPayment;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ApplyLoyaltyPointsResponse) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ApplyLoyaltyPointsResponse applyLoyaltyPointsResponse) {
        // The response content is not examined; any successful response completes with the stored
        // payment.
        request.onSuccess(partialPayment);
    }
}
