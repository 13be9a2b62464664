/*
 * Walks the main activity's account hub under Robolectric with a signed-in member. Views are found
 * by text or id in the window's decor view. until waits for them by pumping the main looper in 100
 * ms steps for up to 40 seconds, and on failure reports the shown fragment and screen text. row
 * scrolls the hub list step by step, because a RecyclerView binds only rows near the viewport. The
 * fields main and step hold the activity under test and the scroll position across helper calls.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.okta.webauthenticationui.ForegroundActivity;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsFragment;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListFragment;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import stubserver.BackendTest;
import stubserver.ScreenWalk;

/** The account hub's entries open the member's rewards (and a reward's details) and watch list. */
@Config(qualifiers = "h1600dp")
public class LoyaltyHubScreensTest extends BackendTest {
    /**
     * Each test sets this before any helper runs, because decor, shown and row all read it.
     */
    private MainActivity main;
    /**
     * Scroll counter for row; it only grows, and row wraps it by the list's item count.
     */
    private int step;

    @Test
    public void theHubOpensTheRewardsAndTheWatchList() {
        loadSettings();
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie", "secret123"));
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_SHOW_LOYALTY)).setup().get();

        // Taps the text view that starts with the label once it exists and is shown; until the
        // label is both, the supplier returns null and the wait goes on.
        ScreenWalk.tap(until(() -> find(decor(), "View rewards", false) != null && find(decor(), "View rewards", false).isShown() ? find(decor(), "View rewards", false) : null));
        View rewards = until(() -> shown() instanceof LoyaltyRewardsFragment && text(decor()).contains("Free small popcorn") ? decor() : null);
        String shown = text(rewards);
        assertTrue(shown, shown.contains("Birthday ticket") && shown.contains("500.00 points"));
        ScreenWalk.tap(until(() -> find(decor(), "Birthday ticket", true)));
        until(() -> shown() instanceof LoyaltyRewardDetailsFragment && text(decor()).contains("Birthday ticket") ? decor() : null);

        // Two back presses leave the reward details and then the rewards list, returning to the
        // hub.
        main.onBackPressed();
        main.onBackPressed();
        ScreenWalk.tap(until(() -> row(R.id.LoyaltyDetailsWatchList) != null && row(R.id.LoyaltyDetailsWatchList).isShown() ? row(R.id.LoyaltyDetailsWatchList) : null));
        // Once the watch list fragment is current, waits for the list row showing the film so its
        // bookmark button can be tapped.
        View film = until(() -> shown() instanceof WatchListFragment ? find(decor(), "Paper Moons", true) : null);
        // unticking the bookmark takes the film off the member's watch list at the server
        ScreenWalk.tap(film.findViewById(R.id.watchlist_button));
        // Waits both for the removal toast and for the film to vanish from the shown text; the
        // assertion after it restates the second with the screen text as its message.
        until(() -> "Removed from your watchlist.".equals(ShadowToast.getTextOfLatestToast()) && !text(decor()).contains("Paper Moons") ? film : null);
        assertFalse(text(decor()), text(decor()).contains("Paper Moons"));
    }

    /** After a sign-out through the outside sign-in service the member signs in again; the app sent away and back keeps the member signed in. */
    @Test
    public void anOktaSignOutIsNotSentAgainWhenTheAppComesBack() {
        loadSettings();
        LoyaltyService loyalty = inject(LoyaltyService.class);
        await(loyalty.loginLoyaltyMember("jamie", "secret123"));
        // as the ticket list's sign-in through the outside service leaves it
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("oktaLoggedIn", true).commit();
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_SHOW_LOYALTY)).setup();
        main = hub.get();
        ScreenWalk.tap(until(() -> row(R.id.LoyaltyDetailsSignOut) != null && row(R.id.LoyaltyDetailsSignOut).isShown() ? row(R.id.LoyaltyDetailsSignOut) : null));
        // the browser opens the service's sign-out page, and the person closes it
        ActivityController<ForegroundActivity> closed = Robolectric.buildActivity(ForegroundActivity.class,
                until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).setup();
        // Waits for the next activity that activity starts before the page is treated as closed.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Pausing and resuming the foreground activity acts out the person returning from the
        // closed page.
        closed.pause().resume();
        // Waits until the member is signed out; returning main ends the wait, and null keeps it
        // going.
        until(() -> loyalty.isMemberLoggedIn() ? null : main);
        await(loyalty.loginLoyaltyMember("jamie", "secret123"));
        // A full pause, stop, restart and resume plays the app being sent away and brought back;
        // two seconds of idling let resume work finish before the check.
        hub.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(loyalty.isMemberLoggedIn());
    }

    private View decor() {
        return main.getWindow().getDecorView();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
    }

    /** The hub's row of the id, scrolling the hub's list through its rows while that one is not bound. */
    private View row(int id) {
        View row = decor().findViewById(id);
        RecyclerView list = decor().findViewById(R.id.main_list);
        // Scrolls only when the row is unbound and the list is visible with items. With 5 items
        // and step 7, position 2 is scrolled to and step becomes 8. This call still returns null,
        // and until asks again.
        if (row == null && list != null && list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(step++ % list.getAdapter().getItemCount());
        }
        return row;
    }

    /** The list row that shows the text, or else the text view whose text begins with it. */
    private static View find(View v, String text, boolean row) {
        // With row true, matches a direct child of a RecyclerView whose shown text contains the
        // text; with row false, matches a TextView whose text begins with it.
        if (row ? v.getParent() instanceof RecyclerView && text(v).contains(text)
                : v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        // Searches depth-first in child order, so the first match in layout order wins; a view
        // that is not a group ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T until(Supplier<T> value) {
        T found = value.get();
        // found is read again after each pump; a non-null first value returns without pumping.
        for (long end = System.currentTimeMillis() + 40_000; found == null && System.currentTimeMillis() < end; found = value.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("in time, shown: " + shown() + "\n" + text(decor()), found);
        return found;
    }

    /** The texts of the shown views under the view, one a line. */
    private static String text(View v) {
        // A view that is not visible adds nothing, and neither do its children, so the result
        // holds only what can be seen.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView adds its own text and a newline, and each group then adds its children's
        // texts in order.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
