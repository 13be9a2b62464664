/*
 * Checks the upcoming-booking reminder. The test rewrites the stub catalogue so every session
 * starts in thirty minutes, then restarts the server on that copy and books one ticket. The
 * booking should come back once as upcoming, and once it is marked shown it should not come back
 * again.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.joda.time.DateTime;
import org.junit.Test;

import stubserver.Server;
import stubserver.StartApp;

public class UpcomingBookingServiceImplTest extends PurchaseBase {

    /** A booking whose film starts within the hour is the reminder's, until the reminder has been shown. */
    @Test
    public void aBookingStartingSoonIsRemindedOnce() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(new File(Server.DEFAULT_CATALOGUE).toPath())).getAsJsonObject();
        // Thirty minutes from now in the catalogue's HH:mm form; this puts the session within the
        // hour the reminder looks ahead.
        String soon = LocalTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement entry : data.getAsJsonArray("schedule")) {
            // Each schedule entry gets this one time, so whichever session openOrder picks starts
            // soon.
            entry.getAsJsonObject().add("times", JsonParser.parseString("[\"" + soon + "\"]"));
        }
        File catalogue = File.createTempFile("catalogue", ".json");
        // The edited copy lives in a temporary file that is removed when the JVM exits.
        catalogue.deleteOnExit();
        Files.writeString(catalogue.toPath(), data.toString());
        // The running server still serves the default catalogue, so it is stopped and started
        // again on the edited copy; the app is then prepared against the new server.
        server.stop();
        server = Server.start(catalogue.getPath(), 0);
        StartApp.prepare(server);

        openOrder(1, DateTime.now());
        Booking booking = payByCard("4111111111111111", false);
        UpcomingBookingService upcoming = inject(UpcomingBookingService.class);
        // The one paid booking should be the only upcoming booking.
        assertEquals(Collections.singletonList(booking.vistaBookingId), await(upcoming.getUpcomingBookings(true)));
        upcoming.shownUpcomingBookingDialog(booking.vistaBookingId);
        // Once its dialog has been marked shown, the same booking is no longer returned.
        assertEquals(Collections.emptyList(), await(upcoming.getUpcomingBookings(false)));
    }
}
