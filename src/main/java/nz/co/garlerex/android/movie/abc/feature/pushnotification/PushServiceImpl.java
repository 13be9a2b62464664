/*
 * Obtains a Firebase Cloud Messaging token and caches it, together with the app versionCode, in
 * private SharedPreferences named "PushService", so that a newer app version asks for a fresh
 * token. Both registration entry points go through registerInBackground, whose task callbacks pass
 * through static helpers that store the token and then signal completion. processPush only clears
 * the pending notification storage, and only for intents that carry the push flag.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.internal.operators.completable.CompletableCreate;
import com.google.android.gms.tasks.Task;

public class PushServiceImpl implements PushService {
    public static final String TAG = "PushService";

    /**
     * Request code passed to the Play services error dialog for its resolution flow.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private final NavigationController navigationController;
    private final PendingNotificationStorage mPendingNotificationStorage;
    private final VistaApplication mVistaApplication;

    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    @Inject
    public PushServiceImpl(final VistaApplication application, final NavigationController navigationController,
                           final PendingNotificationStorage pendingNotificationStorage, final BusInterface bus) {
        mVistaApplication = application;
        this.navigationController = navigationController;
        mPendingNotificationStorage = pendingNotificationStorage;
        bus.register(this);
    }

    private boolean isPushNotification(final Intent notification) {
        return notification.getBooleanExtra(PushConst.EXTRA_IS_PUSH_NOTIFICATION, false);
    }

    /**
     * Registration is asynchronous. The success callback runs on the main thread, while the
     * failure callback is given no executor.
     */
    private void registerInBackground(@Nullable final OnPushNotificationRegisteredListener listener) {
        final Task<String> task = FirebaseMessaging.getInstance().getToken();
        // Success and failure both end in listener.onRegistrationComplete, so each token request
        // yields one completion call either way; only success stores the token.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, token -> handleRegistrationResult(this, listener, token));
        task.addOnFailureListener(e -> notifyRegistrationFailed(listener, e));
    }

    private SharedPreferences getGcmPreferences() {
        return mVistaApplication.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    private boolean checkPlayServices() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(mVistaApplication, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // 0 is ConnectionResult.SUCCESS. Any other code returns false, even after a resolution
        // dialog has been shown.
        if (resultCode != 0) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // Showing the dialog needs the main activity. Any exception from getting it or
                // showing the dialog is caught and dropped, and the result stays false.
                try {
                    apiAvailability.getErrorDialog(navigationController.getMainActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST, null).show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            return false;
        }
        return true;
    }

    private static int getAppVersion(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is what ties a stored token to a build. A failed lookup becomes an
            // unchecked exception, which storeRegistrationId and getRegistrationId pass on.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public void registerPushNotification(@Nullable final OnPushNotificationRegisteredListener listener) {
        // Requests a token only when Play services are available and no usable ID is cached;
        // otherwise the listener is told at once. Example: an ID stored under versionCode 12 reads
        // as empty once the app is at 13, so a new token is fetched.
        if (checkPlayServices()) {
            if (getRegistrationId().isEmpty()) {
                registerInBackground(listener);
            } else {
                if (listener != null) {
                    listener.onRegistrationComplete();
                }
            }
        } else {
            // Play services unavailable; notify listener anyway.
            if (listener != null) {
                listener.onRegistrationComplete();
            }
        }
    }

    @Override
    public void clearRegistrationId() {
        // Store an empty registration ID in shared preferences
        storeRegistrationId("");
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     */
    @Override
    public void storeRegistrationId(final String regId) {
        final SharedPreferences prefs = getGcmPreferences();
        final int appVersion = getAppVersion(mVistaApplication);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an immediate getRegistrationId sees the new value.
        editor.apply();
    }

    /**
     * Gets the stored registration ID, if there is one.
     * <p>
     * The result is empty if none is stored or it was stored by another app version.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    @Override
    public String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences();
        final String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, the stored registration ID is not used.
        final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        final int currentVersion = getAppVersion(mVistaApplication);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    @Override
    public Completable registerPushNotification() {
        // Unlike the listener form, this skips both the Play services check and the cached-ID
        // check and always asks for a token. It completes on both success and failure and never
        // signals an error.
        return new CompletableCreate(emitter -> handlePushRegistrationCallback(this, emitter));
    }

    /**
     * Static bridge used by the success callback in registerInBackground; it stores the token and
     * then notifies the listener.
     */
    public static void handleRegistrationResult(final PushServiceImpl this$0, final OnPushNotificationRegisteredListener listener, final String token) {
        this$0.onRegistrationTokenReceived(listener, token);
    }

    public static void handlePushRegistrationCallback(final PushServiceImpl this$0, final CompletableEmitter subscriber) {
        this$0.registerWithEmitter(subscriber);
    }

    public static void notifyRegistrationFailed(final OnPushNotificationRegisteredListener listener, final Exception any) {
        onRegistrationTokenFailed(listener, any);
    }

    private void onRegistrationTokenReceived(final OnPushNotificationRegisteredListener listener, final String token) {
        storeRegistrationId(token);
        if (listener != null) {
            listener.onRegistrationComplete();
        }
    }

    /**
     * Failure ends with the same onRegistrationComplete call as success; the exception is not
     * passed on and no ID is stored.
     */
    private static void onRegistrationTokenFailed(final OnPushNotificationRegisteredListener listener, final Exception any) {
        if (listener != null) {
            listener.onRegistrationComplete();
        }
    }

    private void registerWithEmitter(final CompletableEmitter subscriber) {
        // The emitter's onComplete serves as the listener, so the Completable finishes once the
        // token request either succeeds or fails.
        registerInBackground(subscriber::onComplete);
    }

    @Override
    public void processPush(final Intent message) {
        // Any intent carrying the push flag clears every pending notification; the message content
        // is not read.
        if (isPushNotification(message)) {
            mPendingNotificationStorage.removeAll();
        }
    }

}
