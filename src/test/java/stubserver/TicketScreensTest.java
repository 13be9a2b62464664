package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

import org.junit.Test;

/** The ticket list's jobs, walked from the launcher as a user does. */
public class TicketScreensTest extends ScreenWalk {

    /** The footer asks a guest to sign in; after a wrong and then the right password the list has the member's tickets and price. */
    @Test
    public void signingInFromTheTicketListShowsMemberTickets() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        TextView signIn = (TextView) until(() -> view(R.id.signintext));
        assertEquals("Members: sign in for member prices and tickets", signIn.getText().toString());
        assertNull(text("Member Adult"));
        until(() -> text("NZ$18.50"));
        click(signIn);
        type(R.id.login_username, "jamie");
        type(R.id.login_password, "wrong");
        click(view(R.id.login_button));
        until(() -> "The username or password is not correct.".equals(toast()) ? toast() : null);
        type(R.id.login_password, "secret123");
        click(view(R.id.login_button));
        click(plus("Member Adult"));
        click(until(() -> "WizardTicketListFragment".equals(shown()) ? plus("Adult") : null));
        until(() -> text("Total: NZ$31.50"));
        assertNull(view(R.id.signintext));
        assertNull(text("NZ$18.50"));
    }
}
