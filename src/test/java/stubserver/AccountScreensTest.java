package stubserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The member's screens, walked as a user does: the menu drawer, the sign-in, the account hub, feedback, settings and purchases. */
@Config(qualifiers = "h1600dp")
public class AccountScreensTest extends BackendTest {

    @Test
    public void signInShowsTheAccountAndItsScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = (MainActivity) open(MainActivity.class, 30_000);

        // the drawer lists the menu; a guest sees "Sign in", which opens the login screen
        ScreenWalk.openDrawer(main);
        ListView menu = main.findViewById(R.id.menu_drawer_list);
        assertTrue("menu entries", menu.getCount() >= 5);
        ScreenWalk.tap(main.findViewById(R.id.menu_drawer_item_login));
        Activity login = open(LoyaltyLoginActivity.class, 10_000);

        ((EditText) login.findViewById(R.id.login_username)).setText("jamie");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        idleUntil(() -> login.findViewById(R.id.login_button).isEnabled(), 5_000);
        ScreenWalk.tap(login.findViewById(R.id.login_button));
        Activity hub = open(MainActivity.class, 20_000);
        idleUntil(() -> text(hub.getWindow().getDecorView()).contains("pts"), 10_000);
        String shown = text(hub.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Jamie Rowe"));
        assertTrue(shown, shown.contains("2,500"));
        assertNotNull("the member's drawer entry", hub.findViewById(R.id.menu_drawer_item_loyalty));

        // feedback from the drawer: the form offers its kinds of feedback
        ScreenWalk.openDrawer(hub);
        ScreenWalk.tap(hub.findViewById(R.id.menu_drawer_item_feedback));
        Activity feedback = open(FeedbackActivity.class, 10_000);
        Spinner kinds = feedback.findViewById(R.id.feedback_options);
        assertTrue("feedback kinds", kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0);
        assertTrue(feedback.findViewById(R.id.edit_text_message).getWidth() > feedback.findViewById(R.id.submit_button).getWidth());

        // settings: a signed-in member may update details and password
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        idleUntil(() -> text(settings.getWindow().getDecorView()).contains("Change password"), 5_000);
        shown = text(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Update details") && shown.contains("Change password"));

        // the member's purchases: last night's visit, under its month with the points it earned
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_PAST_PURCHASES)).setup();
        Activity purchases = open(PurchaseFlowActivity.class, 10_000);
        idleUntil(() -> text(purchases.getWindow().getDecorView()).contains("The Lighthouse Keeper"), 5_000);
        shown = text(purchases.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Past bookings") && shown.contains("The Lighthouse Keeper"));
        assertTrue(shown, shown.contains(String.format("Points earned\n%.2f\nPoints spent\n0.00", server.orders.bookings().get(0).pointsEarned)));
    }

    /** Builds the last activity of the type that the app starts within the time, as the clear-top starts end there. */
    private static Activity open(Class<? extends Activity> type, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        BooleanSupplier started = () -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        };
        idleUntil(started, millis);
        idleUntil(() -> started.getAsBoolean() && false, 1_000);
        assertNotNull(type.getSimpleName() + " started", next[0]);
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idleUntil(() -> false, 1_500);
        return activity;
    }

    private static void idleUntil(BooleanSupplier done, long millis) {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }

    /** The texts of the shown views under the view, one a line. */
    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
