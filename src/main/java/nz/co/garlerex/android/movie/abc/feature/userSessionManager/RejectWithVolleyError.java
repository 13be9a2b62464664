/*
 * Kotlin error callback that fails a jdeferred DeferredObject, wrapping the incoming Throwable in
 * a VolleyError so the promise's failure type stays VolleyError; refreshTokenPromise passes it as
 * the onError handler.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.impl.DeferredObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RejectWithVolleyError extends Lambda implements Function1 {
    final DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred;

    public RejectWithVolleyError(DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred) {
        super(1);
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object p1) {
        // Returns Unit.INSTANCE because the Kotlin function type needs a return value even though
        // rejecting produces none.
        invoke((Throwable)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        deferred.reject(new VolleyError(it));
    }
}
