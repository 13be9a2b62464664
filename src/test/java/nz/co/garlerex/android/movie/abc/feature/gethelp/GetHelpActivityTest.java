/*
 * Tests the get-help screen end to end and the form's reset between bookings. The first test books
 * and pays for a session starting now and confirms help is offered. It launches the help screen
 * for that booking, taps the third topic, sends it and pumps the looper until the ongoing title
 * shows the answer. The second test fills a comment, completes a request and configures another
 * booking. It then expects an empty comment and submit disabled.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.ScreenWalk;
import unnamed.HelpTopic;

/**
 * A 1600dp tall screen lets more of each RecyclerView lay out at once, so rows such as the third
 * topic are bound and can be read.
 */
@Config(qualifiers = "h1600dp")
public class GetHelpActivityTest extends PurchaseBase {

    /** At the session that starts within half an hour help may be asked: a topic reaches the cinema (TicketScreensTest walks the comment's entry). */
    @Test
    public void aHelpRequestReachesTheCinema() {
        // Using the current time as the session start puts the booking inside the window in which
        // canGetHelp answers true.
        openOrder(2, DateTime.now());
        Booking booking = payByCard("4111111111111111");
        assertTrue("get help is offered", await(BookingUtilsKt.canGetHelp(booking, inject(BookingsRepository.class),
                inject(FeatureManager.class), inject(LoyaltyService.class))));
        GetHelpActivity screen = Robolectric.buildActivity(GetHelpActivity.class,
                GetHelpActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication(), booking)).setup().get();
        // Runs the work queued on the main looper so the topic list is bound before its children
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = screen.findViewById(R.id.help_methods);
        TextView send = screen.findViewById(R.id.confirm_button);
        assertFalse("nothing to send yet", send.isEnabled());
        // Child index 2 is the third bound row; checking its text makes sure the tap below hits
        // the intended topic.
        assertEquals("Extra ice", ((TextView) topics.getChildAt(2)).getText().toString());
        ScreenWalk.tap(topics.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        ScreenWalk.tap(send);
        // Polls the title every 10 ms for up to 20 seconds, and on timeout fails through the
        // assertion instead of leaving the loop.
        for (long end = System.currentTimeMillis() + 20_000; !"Help is coming".equals(((TextView) screen.findViewById(R.id.ongoing_title)).getText().toString()); ) {
            assertTrue("no answer to the help request", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Once a request is answered, the form set up again for another booking starts with no comment, so none is sent again. */
    @Test
    public void theNextRequestStartsWithoutTheLastComment() {
        GetHelpViewModelImpl form = inject(GetHelpViewModelImpl.class);
        form.configure("booking-1");
        form.getInputComments().set("Extra ice please");
        // Marks the first request as answered while its comment is still filled, so the next
        // configure must clear it.
        form.updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED, HelpTopic.UNAVAILABLE);
        form.configure("booking-2");
        assertEquals("", form.getInputComments().get());
        assertFalse(form.isEnableSubmit().get());
    }
}
