package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;

import unnamed.ApiRequest;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Completes the points payment by passing the prepared partial payment to the emitter. The
 * response body itself is not read.
 */
final class LoyaltyPointsSuccessHandler extends LambdaBase implements Function1 {
    final ApiRequest request;
    final LoyaltyPointsPartialPayment partialPayment;

    public LoyaltyPointsSuccessHandler(ApiRequest apiRequest, LoyaltyPointsPartialPayment loyaltyPointsPartialPayment) {
        super(1);
        this.request = apiRequest;
        this.partialPayment = loyaltyPointsPartialPayment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an ApplyLoyaltyPointsResponse, otherwise the cast throws.
        invoke((ApplyLoyaltyPointsResponse) o);
        return EmptyResult.value;
    }

    public final void invoke(ApplyLoyaltyPointsResponse applyLoyaltyPointsResponse) {
        request.onSuccess(partialPayment);
    }
}
