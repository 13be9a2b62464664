/*
 * Drives the sign-up form view model against the backend. Form elements are filled by field type
 * from a fixed table, with the email chosen for each attempt; then the terms are accepted and the
 * form is submitted. A first attempt with a taken email must leave nobody signed in. The same form
 * refilled with a new email must then navigate to a finished login and sign in the new member.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import io.reactivex.Single;
import stubserver.BackendTest;

public class LoyaltySignupFormViewModelImplTest extends BackendTest {

    /**
     * Pairs of form field type and value; elements of any other type keep their input, and the
     * Email value is always replaced by the email passed to form.
     */
    private static final String[][] ENTRIES = {{"FirstName", "Sam"}, {"LastName", "Lee"}, {"Email", "sam@example.com"},
            {"Password", "secret456"}, {"MobilePhone", "021 555 0101"}};

    @SuppressWarnings("unchecked")
    private static List<FormElement<?>> form(LoyaltySignupFormViewModelImpl model, String email) {
        List<FormElement<?>> form = first(model.getFormElements().filter(f -> !f.isEmpty()));
        for (FormElement<?> element : form) {
            for (String[] entry : ENTRIES) {
                if (element.getFormField().getType().equals(entry[0])) {
                    ((ObservableField<String>) (ObservableField<?>) element.getInput()).set(entry[0].equals("Email") ? email : entry[1]);
                }
            }
        }
        return form;
    }

    private static Single<LoyaltyLoginNavigation> next(LoyaltySignupFormViewModelImpl model) {
        // Caching and subscribing at once records the first navigation event from this point on,
        // so an event emitted during onButtonClick is not lost.
        Single<LoyaltyLoginNavigation> next = model.getNavigation().firstOrError().cache();
        next.subscribe((n, e) -> { });
        return next;
    }

    /** A filled sign-up form makes a new member, who is then signed in; a taken email is refused first. */
    @Test
    public void aNewMemberSignsUp() {
        loadSettings();
        LoyaltySignupFormViewModelImpl model = inject(LoyaltySignupFormViewModelImpl.class);
        model.configure();
        form(model, "jamie@example.com");
        model.getTermsAndConditionsChecked().set(true);
        model.onButtonClick();
        // Waits up to 5 seconds, in 50 ms looper steps, for the first submission to finish before
        // checking that it signed nobody in.
        for (long end = System.currentTimeMillis() + 5_000; model.getFormActivityInProgress().get() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse("the email is taken", inject(LoyaltyService.class).isMemberLoggedIn());

        form(model, "sam@example.com");
        // Subscribed before the second click so that the navigation event caused by the click is
        // caught.
        Single<LoyaltyLoginNavigation> next = next(model);
        model.onButtonClick();
        assertEquals(new LoyaltyLoginNavigation.LoginFinished(true), await(next));
        LoyaltyService loyalty = inject(LoyaltyService.class);
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("Sam", loyalty.getLoyaltyMember().firstName);
        assertEquals("sam@example.com", loyalty.getLoyaltyMember().email);
    }
}
