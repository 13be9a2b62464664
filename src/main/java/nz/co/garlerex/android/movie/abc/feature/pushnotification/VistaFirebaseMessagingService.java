/*
 * Receives push data messages and token refreshes for the app. On creation it injects its
 * dependencies and, on Android 8.0 and later, creates the default notification channel. It also
 * subscribes to the banner view model's stream of notifications to show; each one is stored,
 * tracked as received and passed to the notification updater. Non-empty messages carrying an
 * Airship alert key go to the Airship SDK and the view model's Airship path, and other non-empty
 * messages go to its generic path. A token refresh goes to Airship once this instance has handled
 * an Airship push, and to the view model otherwise.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.inject.Inject;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.PushProviderBridge;
import com.urbanairship.push.fcm.FcmPushProvider;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import io.reactivex.rxkotlin.SubscribersKt;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VistaFirebaseMessagingService extends FirebaseMessagingService {
    public static final String defaultMessageId = "default_message_id";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Inject
    private NotificationBannerViewModel notificationBannerViewModel;
    @Inject
    private NotificationUpdater notificationUpdater;
    @Inject
    private PendingNotificationStorage pendingNotificationStorage;
    @Inject
    private TrackingService trackingService;
    /**
     * Set by the first Airship push this instance handles and never reset; it decides where
     * onNewToken sends tokens.
     */
    private boolean isAirShip;

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; the channel id string also serves as the
        // channel's visible name.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = this.getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(
                channelId,
                this.getString(R.string.default_notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void sendNotification(PendingNotification pendingNotification) {
        // The item is stored and tracked before the updater runs, so the update happens after the
        // new item is in storage.
        this.pendingNotificationStorage.addItem(pendingNotification);
        this.trackReceived(pendingNotification);
        this.notificationUpdater.update();
    }

    private void trackReceived(PendingNotification item) {
        // Only items carrying an action are tracked, with the source labelled Push.
        if (item.action != null) {
            TrackingSource trackingSource = new TrackingSource(item.messageId, item.notificationId, "Push");
            this.trackingService.trackReceived(trackingSource, item.action, item.actionArg);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before the injected fields are read just below.
        Injection.getInjector().injectMembers(this);
        this.createNotificationChannel();
        NotificationBannerViewModel viewModel = this.notificationBannerViewModel;

        // Wraps sendNotification as a one-argument function returning Unit, the form subscribeBy
        // takes for each item.
        class SendNotificationAction extends Lambda implements Function1 {

            public final void invoke(PendingNotification it) {
                VistaFirebaseMessagingService.this.sendNotification(it);
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((PendingNotification) p1);
                return Unit.INSTANCE;
            }

            SendNotificationAction() {
                super(1);
            }
        }


        class LogErrorAction extends Lambda implements Function1 {

            public final void invoke(Throwable it) {
                Timber.e(it);
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((Throwable) p1);
                return Unit.INSTANCE;
            }


            LogErrorAction() {
                super(1);
            }
        }

        // Errors are only logged, completion does nothing, and each emitted notification goes
        // through sendNotification.
        SubscribersKt.subscribeBy(viewModel.getShowNotificationBanner(), new LogErrorAction(), () -> Unit.INSTANCE, new SendNotificationAction());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: " + remoteMessage.getFrom());
        Map data = remoteMessage.getData();
        // Messages with no data payload are ignored.
        if (data.isEmpty()) {
            return;
        }
        // unit stays null unless the Airship branch ran, so only one of the two view-model paths
        // handles a message.
        Unit unit = null;
        // Airship pushes are handed to the Airship SDK as well
        if (data.get("com.urbanairship.push.ALERT") != null) {
            this.isAirShip = true;
            Context context = this.getApplicationContext();
            Class<FcmPushProvider> providerClass = FcmPushProvider.class;
            PushMessage message = new PushMessage(remoteMessage.getData());
            // executeSync processes the push on the calling thread before the view model is told
            // about it.
            PushProviderBridge.processPush(providerClass, message).executeSync(context);
            this.notificationBannerViewModel.airshipApplicationReceivedPush(data);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.notificationBannerViewModel.applicationReceivedPush(data);
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        if (this.isAirShip) {
            PushProviderBridge.requestRegistrationUpdate(this.getApplicationContext(), FcmPushProvider.class, refreshedToken);
        } else {
            this.notificationBannerViewModel.applicationReceivedDeviceToken(refreshedToken);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker configHolder) {
            this();
        }

        private Companion() {
        }
    }
}
