/*
 * Singleton Kotlin function object that maps a UserSessionToken to its session id string;
 * getUserSessionId uses it to turn a refreshed token into the id it returns.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserSessionIdMapper extends Lambda implements Function1 {
    public static final UserSessionIdMapper INSTANCE = new UserSessionIdMapper();

    @Override
    public Object invoke(Object p1) {
        // Casts the untyped argument and delegates to the typed overload.
        return (Object)this.invoke((UserSessionToken)p1);
    }

    public final String invoke(UserSessionToken userSessionToken) {
        Intrinsics.checkNotNullParameter(userSessionToken, "userSessionToken");
        return userSessionToken.getUserSessionId();
    }

    public UserSessionIdMapper() {
        super(1);
    }
}
