/*
 * Declares session operations layered on IUserSessionService and UserSessionProvider: getting or
 * refreshing the session id and token as Rx streams, creating an anonymous member, and generating
 * a fresh id.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public interface UserSessionManager extends IUserSessionService, UserSessionProvider {
    /**
     * The raw Single and Observable types leave element types to implementations;
     * UserSessionManagerImpl emits String ids here and UserSessionToken values from refreshToken.
     */
    Single getUserSessionId();

    Single refreshToken();

    Single createNewAnonymousMemberAndLogin();

    Observable getUserSessionToken();

    String generateUserSessionId();

    final class AuthenticationFailedAfterAuthenticationError extends Throwable {
        public AuthenticationFailedAfterAuthenticationError(Throwable ex) {
            super(ex);
            Intrinsics.checkNotNullParameter(ex, "ex");
        }
    }
}
