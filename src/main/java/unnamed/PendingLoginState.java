/*
 * Holder of final references tying one request to its access token, cancellation flag, granted,
 * declined and expired permission sets, and callback.
 */
package unnamed;

import com.facebook.AccessToken;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingLoginState {

    public final AccessToken accessToken;
    /**
     * Stored by reference, so any code that also holds this AtomicBoolean can flip it, and the
     * change is seen through this object.
     */
    public final AtomicBoolean cancelled;
    public final HashSet declinedPermissions;
    public final HashSet expiredPermissions;
    public final HashSet grantedPermissions;
    public final com.facebook.b loginCallback;
    public final PushPackageInfo request;

    public PendingLoginState(PushPackageInfo request, AccessToken accessToken, AtomicBoolean cancelled, HashSet grantedPermissions, HashSet declinedPermissions, HashSet expiredPermissions, com.facebook.b loginCallback) {
        // The sets are kept as passed, not copied, so later changes by the caller show up here.
        this.request = request;
        this.accessToken = accessToken;
        this.cancelled = cancelled;
        this.grantedPermissions = grantedPermissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.loginCallback = loginCallback;
    }
}
