/*
 * Bridges several callback interfaces onto one RxJava CompletableEmitter. Animation success, push
 * registration and a Volley response each complete it, ignoring any response body, while a Volley
 * error fails it after being mapped to a domain error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.reactivex.CompletableEmitter;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils;
import nz.co.garlerex.android.movie.mobileApi.models.ApiErrorsKt;

public final class MobileApiCallback implements TickAnimationPaymentSuccessfulUtils.PaymentAnimationCallback, Response.Listener,
        Response.ErrorListener, PushService.OnPushNotificationRegisteredListener {
    public final int type;
    public final CompletableEmitter emitter;

    public MobileApiCallback(CompletableEmitter completableEmitter, int type) {
        this.type = type;
        emitter = completableEmitter;
    }

    @Override
    public void onAnimationSuccessful() {
        this.emitter.onComplete();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // tryOnError is used so an error arriving after the emitter has already terminated or been
        // disposed is dropped rather than routed to RxJava's global error handler.
        this.emitter.tryOnError(ApiErrorsKt.mapToDomainError(error));
    }

    @Override
    public void onRegistrationComplete() {
        this.emitter.onComplete();
    }

    @Override
    public void onResponse(Object response) {
        this.emitter.onComplete();
    }
}
