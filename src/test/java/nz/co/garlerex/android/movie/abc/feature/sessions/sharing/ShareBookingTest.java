/*
 * Drives the booking details page of a bought booking in Robolectric and checks the share and
 * invite menu items. Three fake share targets are registered with the package manager before the
 * purchase. The page is reached by starting PurchaseFlowActivity, asking NavigationController to
 * show the booking, and building the next started activity. The private next helper pumps the main
 * looper and pulls started intents until one has the wanted action. The test checks the invite
 * link's resolution, then the chooser's inner share intent: its package, text, type and a
 * non-empty image file in the external cache.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShareBookingTest extends PurchaseBase {

    /**
     * "Share booking" on the booking's page opens the share sheet with the booking's text and its image; the page
     * offers "Invite a friend", and the phone hands an invite link to the app.
     */
    @Test
    public void sharingABookingOpensTheShareSheetWithItsImage() {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's apps that take a share
        for (String app1 : new String[] {"org.example.mail", "org.example.chat", "org.example.notes"}) {
            ResolveInfo target = new ResolveInfo();
            target.activityInfo = new ActivityInfo();
            target.activityInfo.packageName = app1;
            target.activityInfo.name = app1 + ".Share";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        }
        Booking booking = buyTickets(2);
        // This first activity is only started; the intent it launches after showBookingDetails is
        // what builds the details page.
        Robolectric.buildActivity(PurchaseFlowActivity.class, new Intent(app, PurchaseFlowActivity.class)).setup();
        inject(NavigationController.class).showBookingDetails(booking.vistaBookingId);
        PurchaseFlowActivity details = Robolectric.buildActivity(PurchaseFlowActivity.class, next(app, null)).setup().get();
        // Waits up to 10 s, idling the looper in 100 ms steps, until the options menu exists and
        // holds the share item.
        for (long end = System.currentTimeMillis() + 10_000; shadowOf(details).getOptionsMenu() == null
                || shadowOf(details).getOptionsMenu().findItem(R.id.booking_info_share_booking) == null; ) {
            assertTrue("the booking's menu", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertNotNull(shadowOf(details).getOptionsMenu().findItem(R.id.booking_info_invite_a_friend));
        Intent invite = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/abc")).addCategory(Intent.CATEGORY_BROWSABLE);
        // A VIEW intent for the invite link with the BROWSABLE category must resolve first to
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().queryIntentActivities(invite, 0).get(0).activityInfo.name);
        assertTrue(shadowOf(details).clickMenuItem(R.id.booking_info_share_booking));
        // The click starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = next(app, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // the share goes to the phone's own first app, not to an app put in its place
        assertEquals("org.example.mail", share.getPackage());
        // The text must name the cinema Harbour Street; the film and date parts are matched by any
        // text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("I'm going to see .* at Harbour Street on .*"));
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's last path segment is taken as a file name in the app's external cache,
        // and that file must hold data.
        assertTrue(new File(app.getExternalCacheDir(), image.getLastPathSegment()).length() > 0);
    }

    /** The next activity that the app starts with the action (any when null), within 20 seconds. */
    private static Intent next(Application app, String action) {
        // Each pass idles the main looper for 100 ms and then drains every started intent. Intents
        // that do not match the action are dropped, so a later call cannot see them.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (action == null || action.equals(i.getAction())) {
                    return i;
                }
            }
        }
        // Reached only after 20 seconds with no match; asserting null is not null always fails,
        // with a message naming the action.
        assertNotNull(action + " started", null);
        return null;
    }
}
