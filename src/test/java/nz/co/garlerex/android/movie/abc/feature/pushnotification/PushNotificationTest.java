package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendTest;

public class PushNotificationTest extends BackendTest {

    /** A film push shows a notification whose tap starts the app on that film's sessions. */
    @Test
    public void aFilmPushOpensTheFilm() {
        SettingsServiceTest.loadLaunchData();
        Application app = RuntimeEnvironment.getApplication();
        VistaFirebaseMessagingService service = Robolectric.buildService(VistaFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("body", "Night Freight opens tonight").addData("action", "movie").addData("actionarg", "HO00000103")
                .addData("msgid", "12").addData("notificationid", "34").build());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("Night Freight opens tonight", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.ACTION_SHOW_MOVIE_INFO, tap.getAction());

        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PurchaseFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HO00000103", inject(OrderState.class).getFilmId());
    }
}
