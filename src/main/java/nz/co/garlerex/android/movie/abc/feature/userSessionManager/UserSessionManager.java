package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;

import unnamed.ny2;
import unnamed.rz3;
import unnamed.vb5;

public interface UserSessionManager extends IUserSessionService, UserSessionProvider {
    vb5 getUserSessionId();

    vb5 refreshToken();

    vb5 createNewAnonymousMemberAndLogin();

    rz3 getUserSessionToken();

    /**
     * Wraps the failure passed in as its cause. It extends Throwable directly, so a catch of
     * Exception will not catch it.
     */
    final class AuthenticationFailedAfterAuthenticationError extends Throwable {
        public AuthenticationFailedAfterAuthenticationError(Throwable ex) {
            super(ex);
            ny2.f(ex, "ex");
        }
    }
}
