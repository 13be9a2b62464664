/*
 * Builds Android system notifications from stored PendingNotifications and posts them. update
 * reads all pending items, posts each under its pushId, then clears the storage. buildIntent maps
 * each item's action and argument to an Intent for SplashActivity, carrying an action string and
 * an extra. It returns null when the item holds only the placeholder message id. buildNotification
 * wraps that Intent, or the app's launch intent when it is null, in a PendingIntent and applies
 * the user's sound, vibration and light settings.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;

import android.text.TextUtils;

/**
 * Implementation of the NotificationUpdater interface.
 */

public class NotificationUpdaterImpl implements NotificationUpdater {
    /**
     * The body is used unchanged, so a null body gives a notification with no text.
     */
    public String buildNotificationBody(@NonNull PendingNotification pendingNotification) {
        return pendingNotification.body;
    }

    @Nullable
    public Intent buildIntent(@NonNull PendingNotification pendingNotification) {
        // Every non-null result targets SplashActivity with new-task and clear-top flags, plus a
        // tracking source built from the notification and message ids.
        Intent strSplashIntent = new Intent(mContext, SplashActivity.class);
        strSplashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        strSplashIntent.putExtra("isPushNotification", true);
        strSplashIntent.putExtra("EXTRA_TRACKING_SOURCE", TrackingSource.push(pendingNotification.notificationId, pendingNotification.messageId));

        String action = pendingNotification.action;

        // With no action, the message id decides the result. An empty or null id gives a plain
        // splash intent, the placeholder id gives null, and any other id opens message info. A
        // payload without "msgid" was given the placeholder when it was built, so it ends up
        // launching the app.
        if (action == null) {
            if (TextUtils.isEmpty(pendingNotification.messageId))
                return strSplashIntent;

            if (pendingNotification.messageId.equals("default_message_id"))
                return null;

            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
            strSplashIntent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pendingNotification.messageId);

            return strSplashIntent;
        }

        String argument = pendingNotification.actionArg;
        // Actions match without regard to case, so "MOVIE" matches movie. An unknown action gets
        // no Intent action and still returns the plain splash intent.
        if (action.equalsIgnoreCase("movieList")) {
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES");

        } else if (action.equalsIgnoreCase("movie")) {
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO");
            // The argument is added even when it is null.
            strSplashIntent.putExtra("EXTRA_FILM_ID", argument);

        } else if (action.equalsIgnoreCase("recognition")) {
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO");
            strSplashIntent.putExtra("EXTRA_RECOGNITION_ID", argument);

        } else if (action.equalsIgnoreCase("url")) {
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT");
            strSplashIntent.putExtra("EXTRA_URL", argument);
        } else if (action.equalsIgnoreCase("booking")) {
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING");
            strSplashIntent.putExtra("EXTRA_BOOKING_ID", argument);
        } else if (action.equalsIgnoreCase("launch")) {
            // Like the path with no action, the placeholder "default_message_id" falls back to a
            // plain launch.
            if ("default_message_id".equals(pendingNotification.messageId))
                return null;
            strSplashIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
            // A launch action with an empty message id still uses the message-info action, just
            // without the id extra.
            if (!TextUtils.isEmpty(pendingNotification.messageId)) {
                strSplashIntent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pendingNotification.messageId);
            }
        }

        return strSplashIntent;
    }


    private static final String TAG = "NotificationUpdater";
    public static final int NOTIFICATION_ID = 1;

    private Context mContext;
    private NotificationManager mNotificationManager;
    private PendingNotificationStorage mPendingNotificationStorage;
    private UserNotificationSettings mUserNotificationSettings;

    @Inject
    public NotificationUpdaterImpl(Context context,
                                   PendingNotificationStorage pendingNotificationStorage,
                                   UserNotificationSettings userNotificationSettings) {
        mContext = context;
        mPendingNotificationStorage = pendingNotificationStorage;
        // Looked up once here and reused by every update call.
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mUserNotificationSettings = userNotificationSettings;
    }

    public Notification buildNotification(@NonNull PendingNotification pendingNotification) {

        String notificationText = buildNotificationBody(pendingNotification);
        Intent intent = buildIntent(pendingNotification);

        PendingIntent contentIntent;
        // A null intent falls back to the package's launch intent, so tapping always opens
        // something.
        if (intent == null) {
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            // Each notification's pushId is its request code, so each keeps its own PendingIntent.
            contentIntent = PendingIntent.getActivity(this.mContext, pendingNotification.pushId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this.mContext, pendingNotification.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Each setting adds its own flag independently. For example, sound and lights on with
        // vibration off gives DEFAULT_SOUND | DEFAULT_LIGHTS.
        int defaults = 0;

        if (mUserNotificationSettings.isPushSoundEnabled())
            defaults |= Notification.DEFAULT_SOUND;

        if (mUserNotificationSettings.isPushVibrationEnabled()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (mUserNotificationSettings.isPushLightEnabled()) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        // The channel id comes from a resource and the title is always the app name. BigTextStyle
        // lets a long body expand, and auto-cancel dismisses the notification when it is tapped.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(
                        mContext,
                        mContext.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notificationText))
                        .setContentText(notificationText)
                        .setAutoCancel(true)
                        .setDefaults(defaults)
                        .setContentIntent(contentIntent)
                        .setPriority(pendingNotification.priority);

        return mBuilder.build();
    }

    @Override
    public void update() {
        Set<PendingNotification> items = mPendingNotificationStorage.getAll();

        // A null or empty storage posts nothing and also skips removeAll.
        if (items == null || items.size() <= 0) {
            return;
        }

        for (PendingNotification pendingNotification : items) {
            // The system uses pushId as the notification id, so an item with the same pushId as an
            // earlier one replaces that earlier notification.
            mNotificationManager.notify(pendingNotification.pushId, buildNotification(pendingNotification));
        }

        // Runs only after every item has posted. If building one throws, the storage is not
        // cleared and all items are posted again on the next update.
        mPendingNotificationStorage.removeAll();
    }
}
