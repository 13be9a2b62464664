package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import unnamed.ApiRequest;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Passes the request failure unchanged to the emitter, so the points payment fails with the
 * original error.
 */
final class LoyaltyPointsErrorHandler extends LambdaBase implements Function1 {
    final ApiRequest request;

    public LoyaltyPointsErrorHandler(ApiRequest apiRequest) {
        super(1);
        this.request = apiRequest;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return EmptyResult.value;
    }

    public final void invoke(Throwable th) {
        request.onError(th);
    }
}
