/*
 * Feeds push messages to the app's messaging service and follows each shown notification's tap
 * into the app. push builds the data message, waits for the notification, and returns the Intent
 * saved in its tap action. next drains recorded activity starts until one of the wanted type
 * appears. The tests check the resulting action and extras, the purchase flow's last state, the
 * film set on the order, and the tracked destination controller's state.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendTest;

public class PushNotificationTest extends BackendTest {

    /**
     * A film push shows a notification whose tap starts the app on that film's page; a second film's notification
     * keeps its own film, and its tap, with the app open, opens that film.
     */
    @Test
    public void aFilmPushOpensTheFilm() {
        // Launch data is loaded first so the pushes and the splash have the settings they need.
        SettingsServiceTest.loadLaunchData();
        Intent tap = push("Night Freight opens tonight", "HO00000103", "12");
        // Both notifications are shown before either is tapped, so the second must not overwrite
        // the first's film.
        Intent second = push("The Lighthouse Keeper returns", "HO00000101", "13");
        assertEquals(MainActivity.ACTION_SHOW_MOVIE_INFO, tap.getAction());
        assertEquals("HO00000103", tap.getStringExtra("EXTRA_FILM_ID"));

        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent next = next(PurchaseFlowActivity.class);
        // The purchase flow receives its saved states as a serialized extra; its last state is
        // where the flow opens.
        SavedPurchaseFlowState flow = (SavedPurchaseFlowState) next.getSerializableExtra("nz.co.garlerex.android.movie.abc.purchaseflow.SAVED_FLOW_STATE");
        assertEquals(State.CINEMA_SESSION_SELECTION, flow.getStates().get(flow.getStates().size() - 1));
        assertEquals("HO00000103", inject(OrderState.class).getFilmId());

        // With the flow screen open, the second tap goes through the splash again and must switch
        // the order to its own film.
        Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup();
        Robolectric.buildActivity(SplashActivity.class, second).setup();
        next(PurchaseFlowActivity.class);
        assertEquals("HO00000101", inject(OrderState.class).getFilmId());
    }

    /** A movie list push opens the film list, after which the controller is idle again. */
    @Test
    public void aMovieListPushOpensTheFilmList() {
        SettingsServiceTest.loadLaunchData();
        // A movie list push carries no action argument, hence null.
        Intent tap = push("New films this week", "movieList", null, "14");
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        next(PurchaseFlowActivity.class);
        TrackedDestinationControllerImpl controller = (TrackedDestinationControllerImpl) inject(TrackedDestinationController.class);
        assertEquals(TrackedDestinationControllerImpl.FlowState.IDLE, controller.getFlowState());
    }

    /** A push that only launches the app, with no message of its own, starts the app plainly, not on a message. */
    @Test
    public void aLaunchPushWithoutAMessageStartsTheApp() {
        SettingsServiceTest.loadLaunchData();
        Intent tap = push("Come back soon", "launch", null, null);
        // A launch push with no message id yields a plain main intent with no message extra.
        assertEquals(Intent.ACTION_MAIN, tap.getAction());
        assertNull(tap.getStringExtra("EXTRA_LOYALTY_MESSAGE_ID"));
    }

    /**
     * A film push: the action is movie and the film id goes in as its argument.
     */
    private Intent push(String body, String filmId, String messageId) {
        return push(body, "movie", filmId, messageId);
    }

    private Intent push(String body, String action, String arg, String messageId) {
        Application app = RuntimeEnvironment.getApplication();
        VistaFirebaseMessagingService service = Robolectric.buildService(VistaFirebaseMessagingService.class).create().get();
        // Every value travels as a data key; null arguments are passed as they are.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("body", body).addData("action", action).addData("actionarg", arg)
                .addData("msgid", messageId).addData("notificationid", "34").build());
        // Idling lets anything the service posted to the main thread finish before notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is found by its body text, so bodies within one test must differ; none
        // found throws an AssertionError naming the body.
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (body.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + body);
    }

    /** The last start of the type within 30 seconds, the app's other starts (the splash's relaunch) aside. */
    private static Intent next(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass idles the main looper 100 ms, for up to 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Every start recorded so far is consumed; non-matching starts, such as the splash's
            // own, are dropped, and the first match is returned.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }
}
