package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.impl.DeferredObject;

import unnamed.ny2;
import unnamed.p06;
import unnamed.ua2;
import unnamed.w83;

/**
 * Success callback for refreshTokenPromise, resolving the deferred with the token. Like the reject
 * path, it must be the only completion of that deferred.
 */
final class ResolveWithToken extends w83 implements ua2 {
    final DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred;

    public ResolveWithToken(DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred) {
        super(1);
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object o) {
        invoke((UserSessionToken)o);
        return p06.a;
    }

    public final void invoke(UserSessionToken it) {
        ny2.f(it, "it");
        deferred.resolve(it);
    }
}
