/*
 * Kotlin success callback that resolves the shared DeferredObject with the emitted
 * UserSessionToken; refreshTokenPromise pairs it with RejectWithVolleyError so the same deferred
 * settles on either outcome.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.impl.DeferredObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResolveWithToken extends Lambda implements Function1 {
    final DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred;

    public ResolveWithToken(DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred) {
        super(1);
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object o) {
        invoke((UserSessionToken)o);
        return Unit.INSTANCE;
    }

    public final void invoke(UserSessionToken it) {
        // A null token fails this check with an exception before resolve runs, and the deferred
        // stays unsettled.
        Intrinsics.checkNotNullParameter(it, "it");
        deferred.resolve(it);
    }
}
