package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The member's screens, walked as a user does: the menu drawer, the sign-in, the account hub, feedback, settings, purchases and a film's rating. */
public class AccountScreensTest extends ScreenWalk {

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

    /** Drawer > Feedback twice: the empty message is refused; each message sent shows its confirmation, then the form closes. */
    @Test
    public void feedbackIsSentFromTheDrawerTwice() {
        launch();
        until(() -> screen() instanceof MainActivity ? screen() : null);
        String[][] sent = {{"Harbour Street", "", "The seat map took a while to load on Friday."},
                {"General feedback", "jamie@example.com", "Could the app remember my seats?"}};
        for (String[] feedback : sent) {
            fromDrawer(R.id.menu_drawer_item_feedback);
            until(() -> screen() instanceof FeedbackActivity ? screen() : null);
            click(until(() -> ((Spinner) view(R.id.feedback_options)).getCount() > 1 ? view(R.id.feedback_options) : null));
            choose(feedback[0]);
            type(R.id.edit_text_email, feedback[1]);
            if (feedback == sent[0]) {
                click(view(R.id.submit_button));
                until(() -> text("Please enter a message."));
                assertNull(text("Thanks for your feedback!"));
            }
            type(R.id.edit_text_message, feedback[2]);
            click(view(R.id.submit_button));
            until(() -> view(R.id.path_view) != null && text("Thanks for your feedback!") != null && text("Thanks for your feedback!").getAlpha() == 1 ? screen() : null);
            until(() -> screen() instanceof MainActivity ? screen() : null);
        }
        assertEquals(2, server.mobile.feedback.size());
        assertTrue(server.mobile.feedback.get(0).toString(), server.mobile.feedback.get(0).toString().contains("\"Cinema Name\":\"Harbour Street\""));
        assertEquals("jamie@example.com", Js.str(server.mobile.feedback.get(1), "replyToAddress"));
    }

    /** Drawer > Sign in offline gives the network message and opens nothing; online it opens the sign-in screen, and again after Back. */
    @Test
    public void signInIsChosenAgainFromTheDrawer() {
        launch();
        until(() -> screen() instanceof MainActivity ? screen() : null);
        online(false);
        fromDrawer(R.id.menu_drawer_item_login);
        assertEquals("A network error occurred. Please try again.", until(() -> toast()));
        online(true);
        for (int i = 0; i < 2; i++) {
            fromDrawer(R.id.menu_drawer_item_login);
            until(() -> screen() instanceof LoyaltyLoginActivity ? screen() : null).onBackPressed();
            until(() -> screen() instanceof MainActivity ? screen() : null);
        }
    }

    /**
     * A guest's tap on the film's rating asks to sign in; the member then scores the film twice, and its page shows each
     * score. Back with a score not sent asks first: Cancel keeps the form, Save sends the score as Done does, Discard
     * sends none; with nothing changed Back leaves at once.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aFilmIsRatedFromItsPage() {
        launch();
        fromDrawer(R.id.menu_drawer_item_movies);
        click(until(() -> "FilmContentFragment".equals(shown()) ? text("Night Freight") : null));
        ShadowToast.reset();
        click(filmRating("Rate the film"));
        assertEquals("Please sign in to rate this movie.", until(() -> toast()));
        until(() -> screen() instanceof LoyaltyLoginActivity ? screen() : null);
        signInAfterAWrongPassword("jamie", "secret123");
        click(filmRating("Rate the film"));
        SeekBar bar = ratingForm(false);
        slide(bar, 8);
        screen().onBackPressed();
        click(until(() -> text("=Cancel")));
        assertEquals(8, ratingForm(true).getProgress());
        screen().onBackPressed();
        click(until(() -> text("=Save")));
        click(filmRating("8/10"));
        ratingForm(true);
        screen().onBackPressed();
        click(filmRating("8/10"));
        slide(ratingForm(true), 6);
        screen().onBackPressed();
        click(until(() -> text("=Discard")));
        click(filmRating("8/10"));
        assertEquals(8, Js.dbl(server.members.ratings(server.members.byLogin("jamie"), "Film").get(0), "Score", 0), 0);
        slide(ratingForm(true), 6);
        click(text("Done"));
        filmRating("6/10");
        assertEquals(6, Js.dbl(server.members.ratings(server.members.byLogin("jamie"), "Film").get(0), "Score", 0), 0);
    }

    /** The rating form's score bar, once the member's ratings are read: Done takes no tap before the film has a score. */
    private SeekBar ratingForm(boolean rated) {
        return until(() -> screen() instanceof RatingActivity && text("Done").isEnabled() == rated ? find(root(), SeekBar.class, -1) : null);
    }

    /** The film page's rating once it reads the text; it lies below the fold, so a finger drags the page up, folding the film's header away. */
    private View filmRating(String shows) {
        return until(() -> {
            View rating = "WizardFilmFirstFragment".equals(shown()) ? find(root(), TextView.class, R.id.movie_rating, "=" + shows) : null;
            // a page that comes back rebuilds its rows: one found just before is then in no window, and is looked for again
            return rating != null && scrolledTo(rating).isShown() && rating.getGlobalVisibleRect(new Rect()) ? rating : null;
        });
    }

    /** Slides the bar with a finger to the score. */
    private void slide(SeekBar bar, int score) {
        reachable(bar);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * score / (float) bar.getMax();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        idle();
    }

    /**
     * On a phone: after a wrong password and the right one, the member's name shows below the account page's toolbar;
     * a past booking, opened from Purchases, goes back by the toolbar's ← to Purchases and on to the account page; after
     * sign-out the guest's message shows below the toolbar.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theAccountPageShowsBelowItsToolbarAndPurchasesGoBackByTheArrow() {
        launch();
        fromDrawer(R.id.menu_drawer_item_login);
        until(() -> screen() instanceof LoyaltyLoginActivity ? view(R.id.login_username) : null);
        signInAfterAWrongPassword("jamie", "secret123");
        assertBelowTheToolbar(until(() -> screen() instanceof MainActivity ? text("=Jamie Rowe") : null));
        click(text("=Purchases"));
        click(until(() -> "PurchasesContentFragment".equals(shown()) ? text("=Past bookings") : null));
        click(until(() -> {
            // the pager slides to the page as the screen is drawn; the host here draws nothing
            find(root(), ViewPager.class, 0).computeScroll();
            View booking = text("=The Lighthouse Keeper");
            return booking != null && booking.getGlobalVisibleRect(new Rect()) ? booking : null;
        }));
        click(until(() -> "BookingInfoContentFragment".equals(shown()) ? find(view(R.id.toolbar), ImageButton.class, 0) : null));
        click(until(() -> "PurchasesContentFragment".equals(shown()) ? find(view(R.id.toolbar), ImageButton.class, 0) : null));
        RecyclerView hub = until(() -> screen() instanceof MainActivity && text("=Jamie Rowe") != null ? (RecyclerView) view(R.id.main_list) : null);
        hub.scrollToPosition(hub.getAdapter().getItemCount() - 1);
        click(until(() -> text("=Sign out")));
        assertBelowTheToolbar(until(() -> text("=Please sign in to continue.")));
    }

    private void assertBelowTheToolbar(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View bar = view(R.id.toolbar);
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        assertTrue(((TextView) v).getText() + " at y " + at[1] + ", the toolbar's bottom at " + (barAt[1] + bar.getHeight()), at[1] >= barAt[1] + bar.getHeight());
    }

    /** Taps the row that names the choice in the list that the spinner opened. */
    private void choose(String choice) {
        View row = until(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            return find(windows.get(windows.size() - 1), TextView.class, -1, "=" + choice);
        });
        click(row);
    }

    private static void online(boolean internet) {
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), capabilities);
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
