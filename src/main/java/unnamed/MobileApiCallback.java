package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.V2ApiBase;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils;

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

    // The type selects which request's error handler is called.
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (type) {
            case 2:
                MobileApiImpl.failPostCompletable(this.emitter, error);
                return;
            case 4:
                MobileApiImpl.failRequestGetCompletable(this.emitter, error);
                return;
            case 7:
                V2ApiBase.notifyPutError(this.emitter, error);
                return;
            case 9:
                V2ApiBase.notifyPostCompletableError(this.emitter, error);
                return;
            default:
                V2ApiBase.notifyDeleteError(this.emitter, error);
                return;
        }
    }

    @Override
    public void onRegistrationComplete() {
        this.emitter.onComplete();
    }

    @Override
    public void onResponse(Object response) {
        switch (type) {
            case 1:
                MobileApiImpl.onPostCompleted(this.emitter, (Void) response);
                return;
            case 3:
                MobileApiImpl.onRequestGetCompleted(this.emitter, (Void) response);
                return;
            case 6:
                V2ApiBase.notifyPutComplete(this.emitter, (Unit) response);
                return;
            case 8:
                V2ApiBase.notifyPostComplete(this.emitter, (Unit) response);
                return;
            default:
                V2ApiBase.notifyDeleteComplete(this.emitter, (Unit) response);
                return;
        }
    }
}
