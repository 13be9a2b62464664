package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.DeleteAccountBottomSheet;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 34 walked from the launcher: a member updates the details and deletes the account, and so does a second one. */
public class AccountDeletionScreensTest extends ScreenWalk {

    /**
     * Jamie signs in by password (after a wrong one), saves a new first name (an emptied one is not sent), cancels the
     * deletion once, then deletes the account; the hub turns to the guest's and the home page shows its films. Ana then
     * signs in and deletes hers.
     */
    @Test
    public void membersUpdateTheirDetailsAndDeleteTheirAccounts() {
        // Ana's account has no subscription, which the app would have her cancel first
        server.members.byLogin("ana.reti").remove("subscriptions");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        launch();
        until(() -> "HomePageFragment".equals(shown()) ? text("Recommended for you") : null);

        signIn("jamie", "secret123");
        click(until(() -> text("Update details")));
        EditText first = until(() -> field("First name"));
        first.setText("");
        until(() -> !view(R.id.submit_button).isEnabled() ? first : null);
        first.setText("Jo");
        click(until(() -> view(R.id.submit_button).isEnabled() ? view(R.id.submit_button) : null));
        until(() -> text("Jo Rowe"));
        assertEquals("Jo", Js.str(server.members.byLogin("jamie"), "firstName"));

        click(until(() -> text("Update details")));
        click(until(() -> view(R.id.delete_account_button)));
        click(until(() -> view(R.id.delete_button)));
        click(until(() -> text("=Cancel")));
        // the phone's Home and back: the sheet that was cancelled does not come again
        until(() -> view(R.id.delete_button) == null ? root() : null);
        awayAndBack();
        idle();
        assertNull(view(R.id.delete_button));
        click(until(() -> view(R.id.delete_button) == null ? view(R.id.delete_account_button) : null));
        deleteAccount();
        assertNull(server.members.byLogin("jamie"));
        fromDrawer(R.id.menu_drawer_item_home);
        until(() -> "HomePageFragment".equals(shown()) ? text("Recommended for you") : null);
        until(() -> text("Night Freight"));

        signIn("ana.reti", "secret456");
        click(until(() -> text("Update details")));
        click(until(() -> view(R.id.delete_account_button)));
        deleteAccount();
        assertNull(server.members.byLogin("ana.reti"));
    }

    /** The system makes the open deletion sheet again after a rotation; it keeps the text for an account with a subscription. */
    @Test
    public void theDeletionSheetIsMadeAgainAfterARotation() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new DeleteAccountBottomSheet(true).show(host.get().getSupportFragmentManager(), null);
        idle();
        host.recreate();
        idle();
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.delete_button);
        assertEquals(host.get().getString(R.string.delete_account_page_button_label_with_subscription), button.getText().toString());
    }

    /** From the drawer's Sign in, a wrong password first, to the member's hub. */
    private void signIn(String login, String password) {
        fromDrawer(R.id.menu_drawer_item_login);
        until(() -> screen() instanceof LoyaltyLoginActivity ? view(R.id.login_username) : null);
        signInAfterAWrongPassword(login, password);
        until(() -> screen() instanceof MainActivity ? text("=Sign out") : null);
    }

    /** Deletes the signed-in member's account from its update page; the hub shows the guest's. */
    private void deleteAccount() {
        click(until(() -> view(R.id.delete_button)));
        click(until(() -> text("=Delete")));
        until(() -> text("Please sign in to continue"));
        until(() -> text("=Sign in"));
    }

    /** The shown text field whose hint begins with the text. */
    private EditText field(String hint) {
        return field(root(), hint);
    }
}
