/*
 * Gathers push-messaging setup details: a sender id taken from Firebase options, which Google Play
 * services registration route exists on the device, and the app's own version code and name. The
 * registration route and the version are worked out on first use and kept in fields, and the
 * instance methods synchronize on this object. context must hold an Android Context before
 * isGmsAvailable or loadPackageInfo is called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class PushPackageInfo {
    public Object context;
    public int fetchState;
    public int registrationState;

    public String versionCode;
    public String versionName;

    /**
     * gcmSenderId wins when set. Otherwise an applicationId that does not start with "1:" is
     * returned whole, and one that does yields its second colon-separated part. Example:
     * "1:1234:android:ab" gives "1234", while "1:" splits into one part and "1::x" has an empty
     * second part, so both give null.
     */
    public static String resolveSenderId(FirebaseAppHandle firebaseApp) {
        firebaseApp.checkNotDeleted();
        String senderId = firebaseApp.options.gcmSenderId;
        if (senderId != null) {
            return senderId;
        }
        firebaseApp.checkNotDeleted();
        String appId = firebaseApp.options.applicationId;
        if (!appId.startsWith("1:")) {
            return appId;
        }
        String[] parts = appId.split(":");
        if (parts.length < 2) {
            return null;
        }
        String projectId = parts[1];
        if (projectId.isEmpty()) {
            return null;
        }
        return projectId;
    }

    /**
     * If the package lookup fails, versionCode stays null and the next call tries again.
     */
    public synchronized String getVersionCode() {
        if (versionCode == null) {
            loadPackageInfo();
        }

        return versionCode;
    }

    /**
     * registrationState 0 means undecided; once it is 1 or 2, later calls return true without
     * querying. If the services package lacks the SEND permission, false is returned and the state
     * stays 0, so the check repeats next time.
     */
    public boolean isGmsAvailable() {
        synchronized (this) {
            if (registrationState == 0) {
                PackageManager pm = ((Context) context).getPackageManager();
                if (pm.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") != -1) {
                    if (!PlatformSupport.isNewPlatform()) {
                        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                        intent.setPackage("com.google.android.gms");
                        List<ResolveInfo> list = pm.queryIntentServices(intent, 0);
                        if (list != null && list.size() > 0) {
                            registrationState = 1;
                        }
                    }
                    // Reached whenever the permission is granted and no REGISTER service was
                    // chosen, so the state always ends as 1 or 2: a TOKEN_REQUEST receiver or the
                    // newer platform gives 2, and anything else gives 1.
                    if (registrationState == 0) {
                        Intent intent2 = new Intent("com.google.iid.TOKEN_REQUEST");
                        intent2.setPackage("com.google.android.gms");
                        List<ResolveInfo> list2 = pm.queryBroadcastReceivers(intent2, 0);
                        if (list2 != null && list2.size() > 0) {
                            registrationState = 2;
                        } else {
                            if (PlatformSupport.isNewPlatform()) {
                                registrationState = 2;
                            } else {
                                registrationState = 1;
                            }
                        }
                    }
                } else {
                    return false;
                }
            }

            return registrationState != 0;
        }
    }

    public synchronized void loadPackageInfo() {
        String packageName = ((Context) context).getPackageName();
        PackageInfo pi = null;
        try {
            pi = ((Context) context).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }

        // A failed lookup leaves both version fields unchanged.
        if (pi != null) {
            versionCode = Integer.toString(pi.versionCode);
            versionName = pi.versionName;
        }
    }
}
