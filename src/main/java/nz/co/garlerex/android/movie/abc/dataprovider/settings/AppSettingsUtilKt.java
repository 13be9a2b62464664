/*
 * Reads the installed version name of the running app from the PackageManager.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to access current application version from @link[PackageManager]
 */
@SuppressWarnings("WeakerAccess")
public final class AppSettingsUtilKt {

    public static final String getCurrentVersion(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null, so a fixed placeholder text is returned instead.
            return versionName == null ? "missing version name" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The app's own package is always expected to be found, so a failure becomes an
            // unchecked IllegalStateException.
            throw new IllegalStateException("The current Application cannot be found in the list of installed packages. This should be impossible.");
        }
    }

}
