package nz.co.garlerex.android.movie.abc.feature.gethelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.junit.Test;

import unnamed.HelpTopic;

public class GetHelpViewModelImplTest extends PurchaseBase {

    /** A help request about a booking, with a topic and a comment, is sent to the cinema. */
    @Test
    public void aHelpRequestReachesTheCinema() {
        Booking booking = buyTickets(1);
        GetHelpViewModel model = inject(GetHelpViewModel.class);
        model.configure(booking.vistaBookingId);
        assertEquals(GetHelpViewModel.GetHelpState.STATE_IDLE, model.getFormState().get());
        model.updateState(GetHelpViewModel.GetHelpState.STATE_SELECTED, HelpTopic.SEAT_PROBLEM);
        model.getInputComments().set("The sound is too loud");
        assertTrue(model.isEnableSubmit().get());
        model.getHelp();
        waitForEnd(model);
        assertEquals(GetHelpViewModel.GetHelpState.STATE_COMPLETED, model.getFormState().get());
    }

    private static void waitForEnd(GetHelpViewModel model) {
        for (long end = System.currentTimeMillis() + 20_000; !model.isFinishedStatus().get(); ) {
            assertTrue("form state " + model.getFormState().get(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
