package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;

import com.okta.webauthenticationui.ForegroundActivity;
import com.okta.webauthenticationui.RedirectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

/** The member's jobs walked from the launcher as a user does: sign-up, messages, wallet, sign-out, watch list. */
@Config(qualifiers = "h1600dp")
public class MemberScreensTest extends BackendTest {
    private AppCompatActivity shown;
    private int step;

    /** Sign-up from the login screen: a missing last name and a taken email are refused, then a new member joins and is signed in. */
    @Test
    public void aNewMemberSignsUpFromTheLoginScreen() {
        String reset = server.hostUrl() + "/reset-password";
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_ResetPasswordUrl", "Value", reset));
        openLogin(launch());
        // forgot password opens the settings' reset page
        ScreenWalk.tap(shown.findViewById(R.id.forgot_password));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains(reset));
        ScreenWalk.tap(shown.findViewById(R.id.sign_up));
        until(() -> field("First name"));
        field("Email").setText("jamie@example.com");
        field("Password").setText("secret456");
        field("First name").setText("Sam");
        ScreenWalk.tap(shown.findViewById(R.id.signup_tnc_checkbox));
        idleUntil(() -> shown.findViewById(R.id.signup_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.signup_button));
        // the email may be refused (checked at the server) before the sent form shows its missing last name
        until(() -> find(decor(), "Last name is required.", false) != null ? find(decor(), "This email address is already in use.", false) : null);

        field("Last name").setText("Lee");
        field("Email").setText("sam@example.com");
        // the choice fields list their entries under their prompts; the cinema list closed by Back picks nothing
        pick("Gender", "Select a gender", "Female");
        ScreenWalk.tap(field("Preferred cinema"));
        until(() -> choices("Preferred cinema")).onBackPressed();
        assertEquals("", field("Preferred cinema").getText().toString());
        pick("Preferred cinema", "Preferred cinema", "Hill Road");
        idleUntil(() -> shown.findViewById(R.id.signup_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.signup_button));
        idleUntil(() -> shown.isFinishing(), 10_000);
        shown = (AppCompatActivity) open(MainActivity.class, 10_000);
        until(() -> find(decor(), "Sam Lee", false));
        JsonObject sam = server.members.byLogin("sam@example.com");
        assertEquals("Female", Js.str(sam, "gender"));
        assertEquals(2, Js.num(sam, "preferredComplex", 0));

        // Update details shows the picks; the preferred cinema is changed to Harbour Street
        ScreenWalk.tap(until(() -> row("Update details")));
        until(() -> field("Preferred cinema") != null && "Hill Road".equals(field("Preferred cinema").getText().toString()) ? field("Gender") : null);
        assertEquals("Female", field("Gender").getText().toString());
        pick("Preferred cinema", "Preferred cinema", "Harbour Street");
        idleUntil(() -> shown.findViewById(R.id.submit_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.submit_button));
        idleUntil(() -> Js.num(sam, "preferredComplex", 0) == 1, 10_000);
        assertEquals(1, Js.num(sam, "preferredComplex", 0));
        assertEquals("Female", Js.str(sam, "gender"));
    }

    /** Taps the choice field and, in the list that shows under the prompt, the entry; the field then shows it. */
    private void pick(String field, String prompt, String entry) {
        ScreenWalk.tap(field(field));
        View list = until(() -> choices(prompt)).getWindow().getDecorView();
        ScreenWalk.tap(until(() -> {
            View row = find(list, entry, false);
            return row != null && row.getWidth() > 0 ? row : null;
        }));
        until(() -> entry.equals(field(field).getText().toString()) ? list : null);
    }

    /** The shown dialog whose title is the prompt. */
    private static android.app.Dialog choices(String prompt) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), prompt, false) != null ? dialog : null;
    }

    /**
     * Social sign-on: the toolbar's Home leaves with no one signed in; a person linked to a member is signed in as that
     * member; a person with no member is told of a failed sign-up, then signed up and in. A guest's "Join now" opens the
     * sign-up form over the ways to sign in: Back from a form half filled sends nothing; a second guest, once the email
     * in use is refused, joins.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void socialSignOnSignsInALinkedPersonAndSignsUpANewOne() throws Exception {
        enableFeature("Connect.Loyalty.JwtAuthentication");
        openLogin(launch());
        // the harmless mistake: the browser is closed before a person is picked; the sign-in screen stays
        ScreenWalk.tap(until(() -> find(decor(), "Sign in with Okta", false)));
        ActivityController<ForegroundActivity> closed = Robolectric.buildActivity(ForegroundActivity.class, started(ForegroundActivity.class)).setup();
        started(null);
        closed.pause().resume();
        idleUntil(() -> closed.get().isFinishing() && find(decor(), "Sign in with Okta", false).isEnabled(), 10_000);
        assertTrue(closed.get().isFinishing());
        assertTrue(find(decor(), "Sign in with Okta", false).isEnabled());
        assertFalse(inject(LoyaltyService.class).isMemberLoggedIn());
        // the toolbar's way home closes the sign-in screen, no one signed in
        ScreenWalk.tap(until(() -> find(shown.findViewById(R.id.social_sign_on_action_bar), "Home", false)));
        shown = (AppCompatActivity) open(MainActivity.class, 10_000);
        assertFalse(inject(LoyaltyService.class).isMemberLoggedIn());
        openLogin((MainActivity) shown);
        signInWithOkta("Jamie Rowe");
        shown = (AppCompatActivity) open(MainActivity.class, 20_000);
        until(() -> find(decor(), "Jamie Rowe", false));
        // the service's identity token is kept in the secure credential store alone, not in plain preferences
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("oktaIdToken"));
        ScreenWalk.tap(until(() -> row("Sign out")));
        until(() -> row("Sign in"));

        // a guest's "Join now" opens the sign-up form over the ways to sign in; Back from the form half filled sends nothing
        fromDrawer(shown, R.id.menu_drawer_join, LoyaltyLoginActivity.class);
        until(() -> field("Email")).setText("kim@example.com");
        field("First name").setText("Kim");
        shown.onBackPressed();
        until(() -> find(decor(), "Sign in with Okta", false));
        assertNull(server.members.byLogin("kim@example.com"));
        ScreenWalk.tap(find(shown.findViewById(R.id.social_sign_on_action_bar), "Home", false));
        shown = (AppCompatActivity) open(MainActivity.class, 10_000);
        // a second guest joins there: the email in use is refused, then Sam is a new member, signed in
        fromDrawer(shown, R.id.menu_drawer_join, LoyaltyLoginActivity.class);
        formField("Email").setText("jamie@example.com");
        formField("Password").setText("secret456");
        formField("First name").setText("Sam");
        formField("Last name").setText("Lee");
        ScreenWalk.tap(shown.findViewById(R.id.signup_tnc_checkbox));
        idleUntil(() -> shown.findViewById(R.id.signup_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.signup_button));
        until(() -> find(decor(), "This email address is already in use.", false));
        formField("Email").setText("sam@example.com");
        idleUntil(() -> shown.findViewById(R.id.signup_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.signup_button));
        shown = (AppCompatActivity) open(MainActivity.class, 20_000);
        until(() -> find(decor(), "Sam Lee", false));
        assertEquals("Sam", Js.str(server.members.byLogin("sam@example.com"), "firstName"));
        ScreenWalk.tap(until(() -> row("Sign out")));
        until(() -> row("Sign in"));

        // Alex's sign-up fails while the server can't give its clubs: the app's error shows and the sign-in screen stays
        openLogin((MainActivity) shown);
        JsonElement clubs = Js.obj(server.catalogue.data, "odata").remove("Clubs");
        ShadowToast.reset();
        signInWithOkta("Alex Kim");
        until(() -> "A network error occurred. Please try again.".equals(ShadowToast.getTextOfLatestToast()) ? decor() : null);
        assertNull(server.members.byLogin("alex@example.com"));
        Js.obj(server.catalogue.data, "odata").add("Clubs", clubs);
        signInWithOkta("Alex Kim");
        shown = (AppCompatActivity) open(MainActivity.class, 20_000);
        until(() -> find(decor(), "Alex Kim", false));
        JsonObject alex = server.members.byLogin("alex@example.com");
        assertEquals("00u2alex", Js.str(alex, "externalID"));
    }

    /** Taps the sign-in service's button and plays the browser (the host's part): picks the person on its page and hands the redirect back. */
    private void signInWithOkta(String person) throws Exception {
        assertNotNull(text(decor()), until(() -> find(decor(), "Sign in with email", false)));
        ScreenWalk.tap(until(() -> find(decor(), "Sign in with Okta", false)));
        ActivityController<ForegroundActivity> foreground = Robolectric.buildActivity(ForegroundActivity.class, started(ForegroundActivity.class)).setup();
        // the browser opens the service's sign-in page, where the person is picked
        String page = fetch(started(null).getData().toString(), null);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">" + person).matcher(page);
        assertTrue(page, link.find());
        String redirect = fetch(link.group(1).replace("&amp;", "&"), "Location");
        foreground.pause();
        Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(redirect))).setup();
        foreground.newIntent(started(ForegroundActivity.class)).resume();
    }

    /** The next activity that the app starts (of the type when one is given). */
    private Intent started(Class<?> type) {
        Intent next = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(String.valueOf(next), type == null || next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /**
     * Sign-out from the hub: the hub leaves the member's page and the drawer offers the sign-in again. The drawer shows
     * each member's balance and level (the club's name where the member has no level) above its items, and drops them
     * after sign-out; the guest's join entry opens the sign-up form, which Back leaves unsent.
     */
    @Test
    public void signingOutLeavesTheMembersPage() {
        JsonArray balance = server.members.list(server.members.byLogin("jamie"), "balanceList").deepCopy();
        balance.get(0).getAsJsonObject().addProperty("pointsRemaining", 120);
        server.members.byLogin("ana.reti").add("balanceList", balance);
        signIn("jamie", "secret123");
        ScreenWalk.openDrawer(shown);
        assertEquals("$25.00 (2,500.00 pts)\nGold\n", drawerHeader());
        ScreenWalk.tap(shown.findViewById(R.id.menu_drawer_item_movies));
        shown = (AppCompatActivity) open(PurchaseFlowActivity.class, 10_000);
        fromDrawer(shown, R.id.menu_drawer_item_loyalty, MainActivity.class);
        ScreenWalk.tap(until(() -> row("Sign out")));
        until(() -> row("Sign in"));
        assertFalse(text(decor()), text(decor()).contains("Jamie Rowe") || text(decor()).contains("pts"));
        assertNotNull(shown.findViewById(R.id.menu_drawer_item_login));
        ScreenWalk.openDrawer(shown);
        assertEquals("Join now\n", drawerHeader());
        ScreenWalk.tap(shown.findViewById(R.id.menu_drawer_join));
        shown = (AppCompatActivity) open(LoyaltyLoginActivity.class, 10_000);
        until(() -> field("First name"));
        shown.onBackPressed();
        until(() -> shown.findViewById(R.id.login_button) != null && shown.findViewById(R.id.login_button).getWidth() > 0 ? shown : null);
        signInHere("ana.reti", "secret456");
        ScreenWalk.openDrawer(shown);
        assertEquals("$1.20 (120.00 pts)\nMovie Club\n", drawerHeader());
    }

    /** The texts that the open drawer shows above its items. */
    private String drawerHeader() {
        return text((View) shown.findViewById(R.id.menu_drawer_list).getParent()).split("Home\n")[0];
    }

    /** Card wallet, enabled at the server, from the hub and from the drawer: the member's two saved cards are listed. */
    @Test
    public void theCardWalletListsTheSavedCards() {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_CardWalletEnabled", "Value", "true"));
        JsonArray wallet = server.members.list(server.members.byLogin("jamie"), "cardWallet");
        wallet.add(Js.object("cardToken", "tok-1", "maskedCardNumber", "************1111", "expiryDate", "07/27", "cardType", "Visa"));
        wallet.add(Js.object("cardToken", "tok-2", "maskedCardNumber", "************4444", "expiryDate", "01/28", "cardType", "MasterCard"));
        signIn("jamie", "secret123");
        ScreenWalk.tap(until(() -> row("Card wallet")));
        until(() -> find(decor(), "MasterCard  ************4444  Expires 01/28", false));
        assertNotNull(text(decor()), find(decor(), "Visa  ************1111  Expires 07/27", false));

        shown.onBackPressed();
        fromDrawer(shown, R.id.menu_drawer_item_wallet, MainActivity.class);
        until(() -> find(decor(), "Visa  ************1111", false));
    }

    /** Watch list: the member's film is listed at once; booking from the list opens the film's sessions, whose bookmark takes it off and puts it back. */
    @Test
    public void theWatchListFillsAndBooks() {
        signIn("jamie", "secret123");
        ScreenWalk.tap(until(() -> row("Watchlist")));
        idleUntil(() -> find(decor(), "Paper Moons", true) != null, 5_000);
        View film = find(decor(), "Paper Moons", true);
        assertNotNull("the watch list fills at once", film);
        MainActivity hub = (MainActivity) shown;
        ScreenWalk.tap(film);
        // booking from the list opens the film's own page
        shown = (AppCompatActivity) open(PurchaseFlowActivity.class, 10_000);
        CompoundButton bookmark = until(() -> shown.findViewById(R.id.watchlist_button));
        until(() -> find(decor(), "A comedy about an origami club", false));
        // not yet open: its classification, its opening date and, rated by no one, no average rating
        assertNotNull(text(decor()), find(decor(), w -> w.getId() == R.id.opening_date && ((TextView) w).getText().toString().startsWith("Opens ")));
        assertNotNull(text(decor()), find(decor(), "PG", false));
        assertNull(text(decor()), find(decor(), w -> w.getId() == R.id.average_rating));
        assertTrue("bookmarked", bookmark.isChecked());
        ScreenWalk.tap(bookmark);
        until(() -> "Removed from your watchlist.".equals(ShadowToast.getTextOfLatestToast()) ? bookmark : null);
        assertEquals(0, server.members.list(server.members.byLogin("jamie"), "watchlist").size());
        // the page settles on the removal (its refresh of the member's list may bind the header anew) before the film is bookmarked again
        idleUntil(() -> false, 2_000);
        CompoundButton again = until(() -> {
            CompoundButton shownButton = shown.findViewById(R.id.watchlist_button);
            return shownButton != null && shownButton.isAttachedToWindow() && !shownButton.isChecked() ? shownButton : null;
        });
        ScreenWalk.tap(again);
        until(() -> "Added to your watchlist.".equals(ShadowToast.getTextOfLatestToast()) ? again : null);
        assertEquals("[\"HO00000104\"]", server.members.list(server.members.byLogin("jamie"), "watchlist").toString());

        // the film list (Drawer > Movies) shows the in-app message row above the films
        // the film's page and the watch list have the up button: back on the account page, its toolbar opens the drawer
        shown.onBackPressed();
        hub.onBackPressed();
        fromDrawer(hub, R.id.menu_drawer_item_movies, PurchaseFlowActivity.class);
        until(() -> find(decor(), "Recliners now open", false));
    }

    /** Notifications: the member's messages are listed; one is read (marked read at the server), two are answered by a list and a number chooser. */
    @Test
    public void theMemberReadsAndAnswersMessages() {
        JsonArray messages = server.members.list(server.members.byLogin("jamie"), "messages");
        messages.add(Js.object("MessageId", "2", "Subject", "Pick a snack", "Body", "Which one?\n- Popcorn\n- Nachos",
                "ResponseRequired", true, "ResponseDataType", "List"));
        messages.add(Js.object("MessageId", "3", "Subject", "Score your visit", "Body", "From 1 to 10.",
                "ResponseRequired", true, "ResponseDataType", "Number"));
        signIn("jamie", "secret123");
        ScreenWalk.tap(until(() -> row("Notifications")));
        item("Welcome");
        until(() -> find(decor(), "Thanks for joining.", false));
        idleUntil(() -> Js.bool(message("1"), "IsRead", false), 5_000);
        assertTrue("read at the server", Js.bool(message("1"), "IsRead", false));

        shown.onBackPressed();
        item("Pick a snack");
        Button send = until(() -> shown.findViewById(R.id.loyalty_message_chooser_button));
        assertFalse("nothing chosen yet", send.isEnabled());
        View nachos = until(() -> find(decor(), "Nachos", false));
        idleUntil(() -> nachos.getWidth() > 0, 5_000);
        ScreenWalk.tap(nachos);
        ScreenWalk.tap(send);
        until(() -> message("2").has("Response") ? send : null);
        assertEquals("Nachos", Js.str(Js.obj(message("2"), "Response"), "MessageData"));

        item("Score your visit");
        EditText score = (EditText) until(() -> find(decor(), v -> v instanceof EditText));
        score.setText("ten");
        assertFalse("not a number", shown.<Button>findViewById(R.id.loyalty_message_chooser_button).isEnabled());
        score.setText("9");
        idleUntil(() -> shown.findViewById(R.id.loyalty_message_chooser_button).isEnabled() && shown.findViewById(R.id.loyalty_message_chooser_button).getWidth() > 0, 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.loyalty_message_chooser_button));
        until(() -> message("3").has("Response") ? score : null);
        assertEquals("9", Js.str(Js.obj(message("3"), "Response"), "MessageData"));
    }

    private JsonObject message(String id) {
        return server.members.message(server.members.byLogin("jamie"), id);
    }

    /** Signs in from the drawer's login screen, after a wrong password first; the hub shows the member. */
    private void signIn(String login, String password) {
        openLogin(launch());
        signInHere(login, password);
    }

    /** Signs in on the shown login screen, after a wrong password first; the hub shows the member. */
    private void signInHere(String login, String password) {
        View email = find(decor(), "Sign in with email", false);
        if (email != null) {
            // with sign-in by token the login screen offers the ways to sign in first
            ScreenWalk.tap(email);
            until(() -> shown.findViewById(R.id.login_username));
        }
        ((EditText) shown.findViewById(R.id.login_username)).setText(login);
        ((EditText) shown.findViewById(R.id.login_password)).setText(password + "x");
        idleUntil(() -> shown.findViewById(R.id.login_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.login_button));
        idleUntil(() -> "The username or password is not correct.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("The username or password is not correct.", ShadowToast.getTextOfLatestToast());
        ((EditText) shown.findViewById(R.id.login_username)).setText(login);
        ((EditText) shown.findViewById(R.id.login_password)).setText(password);
        idleUntil(() -> shown.findViewById(R.id.login_button).isEnabled(), 5_000);
        ScreenWalk.tap(shown.findViewById(R.id.login_button));
        shown = (AppCompatActivity) open(MainActivity.class, 20_000);
        idleUntil(() -> find(decor(), "pts", true) != null, 5_000);
        if (find(decor(), "pts", true) == null) {
            // the sign-in may end on the home page; the drawer's member entry opens the hub
            ScreenWalk.openDrawer(shown);
            ScreenWalk.tap(shown.findViewById(R.id.menu_drawer_item_loyalty));
            shown = (AppCompatActivity) open(MainActivity.class, 10_000);
        }
        until(() -> find(decor(), "pts", true));
    }

    /** The hub's list row that shows the text, scrolling the list through its rows while that one is not bound. */
    private View row(String label) {
        View row = find(decor(), label, true);
        RecyclerView list = decor().findViewById(R.id.main_list);
        if (row == null && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(step++ % list.getAdapter().getItemCount());
        }
        return row;
    }

    /** Taps the message list's row that shows the text. */
    private void item(String label) {
        ListView list = until(() -> shown.findViewById(R.id.list));
        View row = until(() -> find(list, label, false));
        ScreenWalk.tap(row);
    }

    /** Opens the login screen from the drawer. */
    private void openLogin(MainActivity main) {
        fromDrawer(main, R.id.menu_drawer_item_login, LoyaltyLoginActivity.class);
    }

    /** Opens the drawer on the screen, taps its item and follows to the screen that the item opens. */
    private void fromDrawer(Activity from, int item, Class<? extends Activity> opens) {
        ScreenWalk.openDrawer(from);
        ScreenWalk.tap(from.findViewById(item));
        shown = (AppCompatActivity) open(opens, 10_000);
    }

    /** The sign-up form's field whose hint begins with the text, scrolling the form's list through its rows while that one is not bound. */
    private EditText formField(String hint) {
        RecyclerView form = until(() -> shown.findViewById(R.id.signup_form_list));
        return until(() -> {
            EditText found = field(hint);
            if (found == null && form.getAdapter() != null && form.getAdapter().getItemCount() > 0) {
                form.scrollToPosition(step++ % form.getAdapter().getItemCount());
            }
            return found;
        });
    }

    /** The shown text field whose hint begins with the text. */
    private EditText field(String hint) {
        return (EditText) find(decor(), v -> v instanceof EditText && String.valueOf(((EditText) v).getHint()).startsWith(hint));
    }

    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // the phone is online: the sign-in checks the network before it opens
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return (MainActivity) (shown = (AppCompatActivity) open(MainActivity.class, 30_000));
    }

    private View decor() {
        return shown.getWindow().getDecorView();
    }

    private <T> T until(Supplier<T> value) {
        T found = value.get();
        for (long end = System.currentTimeMillis() + 20_000; found == null && System.currentTimeMillis() < end; found = value.get()) {
            idleAtRealPace();
        }
        assertNotNull("in time, shown:\n" + text(decor()), found);
        return found;
    }

    /** The list row that shows the text, or else the text view whose text begins with it. */
    private static View find(View v, String text, boolean row) {
        return find(v, w -> row ? w.getParent() instanceof RecyclerView && text(w).contains(text)
                : w instanceof TextView && ((TextView) w).getText().toString().startsWith(text));
    }

    /** The first shown view under the view that passes the test. */
    private static View find(View v, java.util.function.Predicate<View> test) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts (and hints of empty fields) of the shown views under the view, one a line. */
    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + (v instanceof EditText ? " [" + ((EditText) v).getHint() + "]" : "") + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
