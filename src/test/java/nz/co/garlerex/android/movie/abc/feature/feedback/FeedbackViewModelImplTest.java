/*
 * Drives the feedback view model through a refused submit and then an accepted one. Settings are
 * loaded and the main looper is pumped until options appear. An option and an email are chosen; a
 * submit with no message must set a message error. A second submit with a message must emit a
 * Feedback on the success or failure stream.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import io.reactivex.Observable;
import io.reactivex.Single;

import stubserver.BackendTest;

public class FeedbackViewModelImplTest extends BackendTest {

    /** Feedback about a cinema is sent once it has a message; without one it is held back. */
    @Test
    public void feedbackAboutACinemaIsSent() {
        loadSettings();
        FeedbackViewModelImpl model = inject(FeedbackViewModelImpl.class);
        // Pumps the looper in 50 ms steps for up to 10 seconds until at least two options exist;
        // the assertion below then requires exactly four.
        for (long end = System.currentTimeMillis() + 10_000; model.getFeedbackOptionEntries().size() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("General feedback and cinemas", 4, model.getFeedbackOptionEntries().size());
        model.getSelectedFeedbackOptionIndex().set(1);
        model.getEmail().set("sam@example.com");

        model.submit();
        assertNotNull(model.getMessageError().get());

        model.getMessage().set("The popcorn was great.");
        // The first event of either stream is cached and subscribed before submit, so an event
        // emitted during submit is kept; a failure event fails the instanceof check.
        Single<Object> outcome = Observable.merge(model.getSubmitSuccess(), model.getSubmitFailed()).firstOrError().cache();
        outcome.subscribe((o, e) -> { });
        model.submit();
        Object sent = await(outcome);
        assertTrue(String.valueOf(sent), sent instanceof Feedback);
        assertNull(model.getMessageError().get());
    }
}
