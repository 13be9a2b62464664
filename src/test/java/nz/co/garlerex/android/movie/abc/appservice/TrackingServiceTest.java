/*
 * Checks that a member activity which fails to send is kept in MemberActivityStorage and delivered
 * once the backend is back. The test signs in, stops the stub server, tracks a message-opened
 * event and waits until the activity is stored. It then restarts the server on the same port,
 * signs in again and retries. Finally it idles the main looper for three seconds and checks that
 * storage is empty and the server holds the activity.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.db.loyalty.MemberActivityStorage;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;

import org.junit.Test;

import stubserver.BackendTest;
import stubserver.Server;

public class TrackingServiceTest extends BackendTest {

    /** A member activity that can't be sent is kept, and sent, as the member's, when the server answers again. */
    @Test
    public void anActivityThatFailsIsKeptAndSentLater() throws Exception {
        SettingsServiceTest.loadLaunchData();
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        TrackingService tracking = inject(TrackingService.class);
        MemberActivityStorage storage = inject(MemberActivityStorage.class);
        // Clears earlier activities so the wait below can look for exactly one.
        storage.removeAllActivities();

        // The port is kept so the restarted server answers at the same URL the app already uses.
        int port = URI.create(server.hostUrl()).getPort();
        server.stop();
        tracking.trackMessageOpened("7", TrackingSource.message("7"));
        // Polls every 50 ms until storage holds exactly one activity.
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> storage.getMemberActivities().size() == 1).firstOrError());
        assertEquals("Message Opened", storage.getMemberActivities().iterator().next().Text);

        server = Server.start(port);
        // the new server knows no session: the member signs in again
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        tracking.retryFailedItems();
        // Runs Robolectric's main looper in 50 ms steps for three seconds, so work posted to the
        // main thread by the retry gets executed.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Accepts either a null or an empty collection as "nothing left to send".
        assertTrue(storage.getMemberActivities() == null || storage.getMemberActivities().isEmpty());
        assertTrue(serverMembers().contains("Message Opened"));
    }

    /** The members that the server keeps, with their activities, as JSON text. */
    private String serverMembers() throws Exception {
        // Reads the private field members of Server, then a field of the same name inside that
        // object, by reflection.
        Field members = Server.class.getDeclaredField("members");
        members.setAccessible(true);
        Object kept = members.get(server);
        Field list = kept.getClass().getDeclaredField("members");
        list.setAccessible(true);
        // String.valueOf gives that list's toString text, which the contains check above searches.
        return String.valueOf(list.get(kept));
    }
}
