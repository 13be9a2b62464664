package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsPackageChecker {

  public static final int UNKNOWN_STATE = 0;
  public static final AtomicBoolean pendingCheck = new AtomicBoolean();
  public static final AtomicBoolean pendingInstall = new AtomicBoolean();
  public static boolean gmsValid;
  public static boolean hasChecked;

  public static boolean isGmsTrusted(Context context) {
    if (!hasChecked) {
      try {
        PackageInfo info = SharedClientHolder.getClient(context).getPackageInfo(PackageManager.GET_SIGNATURES, "com.google.android.gms");
        SignatureVerifier.getInstance(context);
        if (info != null && !SignatureVerifier.isSigned(info, false)) {
          gmsValid = SignatureVerifier.isSigned(info, true);
        } else {
          gmsValid = false;
        }
      } catch (PackageManager.NameNotFoundException ex) {
        // ignore error
      } finally {
        hasChecked = true;
      }
    }
    return gmsValid || !"user".equals(Build.TYPE);
  }

  /**
   * Returns true if Google Play services is currently being installed, or is installed and
   * enabled. Returns false otherwise.
   */
  public static boolean isGmsInstallingOrEnabled(Context context) {
    PackageManager pm;
    List<PackageInstaller.SessionInfo> sessions;

    // Check if GMS is currently installing. If it is, return true.
    try {
      pm = context.getPackageManager();
      sessions = pm.getPackageInstaller().getAllSessions();
    } catch (Exception e) {
      return false;
    }

    for (PackageInstaller.SessionInfo sessionInfo : sessions) {
      String gmsPackageName = "com.google.android.gms";
      if (gmsPackageName.equals(sessionInfo.getAppPackageName())) {
        return true;
      }
    }

    // If GMS is not currently installing, make sure it is installed and not disabled.
    try {
      pm = context.getPackageManager();

      ApplicationInfo info = pm.getApplicationInfo("com.google.android.gms",
          PackageManager.MATCH_UNINSTALLED_PACKAGES);
      return info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      // Package not found
      return false;
    }
  }

}
