package nz.co.garlerex.android.movie.abc.permissions;

import io.reactivex.Observable;

/**
 * Interface to check and request permissions.
 */
public interface PermissionManager {

    /**
     * True only if the given single permission is currently granted.
     */
    boolean hasPermission(String permission);

    /**
     * Requests the given permissions from the current activity.
     *
     * @param permissions permissions to request
     * @return stream of permission request results
     */
    Observable requestPermission(String... permissions);

    /**
     * Check to determine whether to show a request rationale first.
     */
    boolean shouldShowRequestRationale(String... permissions);
}
