/*
 * Reports whether a package name belongs to a uid by asking the system app-ops service. A
 * SecurityException from that check becomes false, while a missing service is not caught and
 * propagates as NullPointerException.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsChecker {
    public static boolean isPackageAllowed(Context context, int uid, String pkg) {
        PackageWrapper wrapper = SharedClientHolder.getClient(context);
        // Dereferences the wrapper, so a null from getClient fails here with NullPointerException.
        wrapper.getClass();
        boolean result = false;
        try {
            Object systemService = wrapper.context.getSystemService("appops");
            if (systemService == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) systemService;
                // checkPackage returns normally only when pkg belongs to uid and throws
                // SecurityException otherwise, so reaching the next line means a match.
                appOpsManager.checkPackage(uid, pkg);
                result = true;
                return result;
            }
        } catch (SecurityException e) {
            return result;
        }
    }
}
