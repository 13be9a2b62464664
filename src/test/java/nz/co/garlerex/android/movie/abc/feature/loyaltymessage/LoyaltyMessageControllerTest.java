/*
 * Checks the loyalty inbox and in-app message flows against the test server. The first test signs
 * a member in, reads one message, and opens it through LoyaltyMessageController. It waits on the
 * unread count, then confirms with the repository that the server recorded a read date. The second
 * lists in-app messages by adapting a callback API to a Single.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import io.reactivex.Single;
import stubserver.BackendTest;
import unnamed.LoyaltyMessage;

public class LoyaltyMessageControllerTest extends BackendTest {

    /** The member's inbox has one unread message; opening it marks it read on the server. */
    @Test
    public void anOpenedMessageIsMarkedRead() {
        LoyaltyService loyalty = inject(LoyaltyService.class);
        await(loyalty.loginLoyaltyMember("jamie@example.com", "secret123"));
        LoyaltyMessage message = await(loyalty.getLoyaltyMessageForIdAsync("1"));
        assertEquals("Welcome", message.MessageSubject);
        assertNull(message.MessageReadDate);
        // The count is checked before opening so the later drop to zero shows the open caused it.
        assertEquals(1, loyalty.getUnreadMessageCount());

        // Opening returns nothing to wait on, so the loop below watches the unread count instead.
        inject(LoyaltyMessageController.class).showResponseChooser(message, TrackingSource.message(message.MessageId), null);
        // Polls for up to ten seconds, idling the main looper in 50 ms steps.
        for (long end = System.currentTimeMillis() + 10_000; loyalty.getUnreadMessageCount() > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(0, loyalty.getUnreadMessageCount());
        // A fresh fetch from the repository proves the read date is on the server, not just in the
        // local count.
        List<LoyaltyMessage> onServer = await(inject(LoyaltyRepository.class).getLoyaltyMessages());
        assertNotNull(onServer.get(0).MessageReadDate);
    }

    /** The in-app messages of the app's version come from the server. */
    @Test
    public void inAppMessagesAreListed() {
        // list reports through done/fail callbacks; wrapping them in Single.create lets await
        // block until one fires.
        List<InAppMessage> messages = await(Single.<List<InAppMessage>>create(emitter ->
                inject(InAppMessageService.class).list(false, InAppMessageType.values())
                        .done(emitter::onSuccess).fail(error -> emitter.onError(error))));
        assertEquals(1, messages.size());
        assertEquals("Recliners now open", messages.get(0).getTitle());
    }
}
