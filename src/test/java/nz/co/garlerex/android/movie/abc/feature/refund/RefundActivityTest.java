package nz.co.garlerex.android.movie.abc.feature.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RefundActivityTest extends PurchaseBase {

    /** The refund screen of a booking names its film and offers the card it was paid with, which a tap picks. */
    @Test
    public void theRefundScreenShowsTheBooking() {
        Booking booking = buyTickets(1);
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class,
                RefundActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication(), booking)).setup().get();
        RecyclerView methods = screen.findViewById(R.id.payment_methods);
        for (long end = System.currentTimeMillis() + 20_000; methods.getAdapter().getItemCount() == 0; ) {
            assertTrue("no refund method shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(booking.sessions.get(0).getFilm().getTitle(), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(1, methods.getAdapter().getItemCount());
        View row = methods.getChildAt(0);
        assertEquals("**** 1111", ((TextView) row.findViewById(R.id.payment_option_title)).getText().toString());
        assertFalse(screen.findViewById(R.id.refund_button).isEnabled());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the picked card lets the refund go", screen.findViewById(R.id.refund_button).isEnabled());
    }
}
