/*
 * Checks and requests runtime permissions against whatever activity the injected context provider
 * reports as current. Each call looks the activity up again, so results follow the activity on
 * screen at call time. When there is no activity, the checks answer false and a request throws.
 * Requests go through RxPermissions, and the method returns its stream.
 */
package nz.co.garlerex.android.movie.abc.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.inject.Inject;

import java.util.Arrays;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import androidx.fragment.app.FragmentActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class PermissionManagerImpl implements PermissionManager {

    private final IContextProvider contextProvider;

    @Inject
    public PermissionManagerImpl(IContextProvider contextProvider) {
        // A null argument is rejected with an exception, here and in every public method, before
        // any activity lookup.
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    @Override
    public boolean hasPermission(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        final boolean granted;

        Activity activity = contextProvider.getCurrentActivity();
        // Without an activity nothing can be checked, so the answer is false even if the
        // permission was granted earlier.
        if (activity == null) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            granted = false;
        } else {
            granted = true;
        }

        return granted;
    }

    @Override
    public Observable requestPermission(String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Activity activity = contextProvider.getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
        RxPermissions permissionRequester = new RxPermissions((FragmentActivity) activity);
        String[] requested = Arrays.copyOf(permissions, permissions.length);
        return permissionRequester.request(requested);
    }

    @Override
    public boolean shouldShowRequestRationale(String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Activity activity = contextProvider.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        String permission = null;
        if (permissions.length == 0) {
            return false;
        }
        // Returns true as soon as any one permission needs a rationale. For example, if only the
        // second of two needs one, the loop stops there.
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                permission = p;
                break;
            }
        }
        return permission != null;
    }
}
