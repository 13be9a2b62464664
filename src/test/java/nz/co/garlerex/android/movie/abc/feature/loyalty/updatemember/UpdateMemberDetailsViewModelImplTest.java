/*
 * Drives the member profile and password forms end to end against the server that BackendTest
 * stands up. A member signs in through LoyaltyService and edits a field through one view model's
 * form elements. The password is then changed through a second view model, and each result is
 * checked on the service and by signing in again. The second test deletes the account with token
 * sign-in on, polling the view model's LiveData while it advances the main looper.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModelImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;

import stubserver.BackendTest;

public class UpdateMemberDetailsViewModelImplTest extends BackendTest {

    /**
     * The cast goes through ObservableField<?> so the compiler accepts the unchecked narrowing to
     * String. Every element whose field type matches is set, not only the first; no match leaves
     * the form unchanged without any error.
     */
    @SuppressWarnings("unchecked")
    private static void fill(List<FormElement<?>> form, String type, String value) {
        for (FormElement<?> element : form) {
            if (element.getFormField().getType().equals(type)) {
                ((ObservableField<String>) (ObservableField<?>) element.getInput()).set(value);
            }
        }
    }

    /**
     * The member changes a name and then the password; the server takes both, and the new password signs in. The
     * member's storage file holds no clear password.
     */
    @Test
    public void theMemberEditsTheProfileAndPassword() {
        loadSettings();
        LoyaltyService loyalty = inject(LoyaltyService.class);
        await(loyalty.loginLoyaltyMember("jamie@example.com", "secret123"));

        UpdateMemberDetailsViewModelImpl details = inject(UpdateMemberDetailsViewModelImpl.class);
        details.configure();
        // The filter skips empty emissions, so the test fills the form only once configure has
        // built its fields.
        List<FormElement<?>> form = first(details.getFormElements().filter(f -> !f.isEmpty()));
        fill(form, "FirstName", "Jay");
        details.submitForm();
        first(details.getSubmitSuccess());
        assertEquals("Jay", loyalty.getLoyaltyMember().firstName);

        UpdateMemberPasswordViewModelImpl password = inject(UpdateMemberPasswordViewModelImpl.class);
        password.configure();
        fill(password.getFormElements(), "OldPassword", "wrong-one");
        fill(password.getFormElements(), "Password", "secret456");
        password.submitForm();
        // The wrong old password must surface as an error emission; first blocks until it does,
        // before the retry.
        first(password.getUpdatePasswordError());

        fill(password.getFormElements(), "OldPassword", "secret123");
        // Merging success with error means a failed retry ends the wait with an error object
        // rather than hanging, and the Unit assert then shows it.
        Single<Object> changed = Observable.merge(password.getUpdatePasswordSuccess(), password.getUpdatePasswordError()).firstOrError().cache();
        // Subscribing to the cached Single before submitForm captures the result even if it is
        // emitted during the submit call itself.
        changed.subscribe((o, e) -> { });
        password.submitForm();
        assertEquals(Unit.INSTANCE, await(changed));
        // The whole preferences file is read and used as the assert message, so a failure shows
        // what was stored.
        String file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage", 0).getAll().toString();
        assertFalse(file, file.contains("secret456"));

        await(loyalty.logoutLoyaltyMember());
        await(loyalty.loginLoyaltyMember("jamie@example.com", "secret456"));
        assertEquals("Jay", loyalty.getLoyaltyMember().firstName);
        assertTrue(loyalty.isMemberLoggedIn());
        // The old password is now refused with the server's own error message.
        assertEquals("MemberPasswordIncorrect", failure(loyalty.loginLoyaltyMember("jamie@example.com", "secret123")).getMessage());
    }

    /** With token sign-in, a member deletes the account; the server forgets it, so it no longer signs in. */
    @Test
    public void theMemberDeletesTheAccount() {
        // The flag is enabled before login so that the sign-in and the deletion both run under
        // token authentication.
        enableFeature("Connect.Loyalty.JwtAuthentication");
        LoyaltyService loyalty = inject(LoyaltyService.class);
        await(loyalty.loginLoyaltyMember("jamie@example.com", "secret123"));

        UpdateMemberDetailsViewModelImpl details = inject(UpdateMemberDetailsViewModelImpl.class);
        details.deleteMember();
        // Polls for up to ten seconds, idling the main looper 50 ms per pass so posted LiveData
        // values land, and stops at whichever of success or error is set first.
        for (long end = System.currentTimeMillis() + 10_000; details.getAccountSuccessfullyDeletedLiveData().getValue() == null
                && details.getAccountDeletionErrorLiveData().getValue() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNull(details.getAccountDeletionErrorLiveData().getValue());
        assertEquals(Unit.INSTANCE, details.getAccountSuccessfullyDeletedLiveData().getValue());
        assertNotNull(failure(loyalty.loginLoyaltyMember("jamie@example.com", "secret123")));
    }
}
