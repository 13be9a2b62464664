package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;

import org.junit.Test;

import java.lang.reflect.Constructor;

import io.reactivex.Observable;
import stubserver.BackendTest;
import unnamed.LoyaltyMember;

public class LoyaltyLoginViewModelImplTest extends BackendTest {

    /** The login screen signs the member in with the catalogue's password; signing out forgets them. */
    @Test
    public void aMemberSignsInAndOut() {
        LoyaltyService loyalty = inject(LoyaltyService.class);
        LoyaltyLoginViewModel model = inject(LoyaltyLoginViewModelImpl.class);
        model.configure();
        model.getUsername().set(" jamie@example.com ");
        model.getPassword().set("secret123");
        assertTrue(model.isLoginFormValid().get());

        Observable<?> navigation = model.getNavigation();
        model.login();
        assertEquals(new LoyaltyLoginNavigation.LoginFinished(true), first(navigation));
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("M0001", loyalty.getLoyaltyMemberId());
        assertEquals(2500.0, loyalty.getLoyaltyBalance(null), 0.0);

        await(loyalty.logoutLoyaltyMember());
        assertFalse(loyalty.isMemberLoggedIn());
        assertNull(loyalty.getLoyaltyMember());
    }

    /** A wrong password is refused and leaves nobody signed in. */
    @Test
    public void aWrongPasswordIsRefused() {
        LoyaltyService loyalty = inject(LoyaltyService.class);
        Throwable error = failure(loyalty.loginLoyaltyMember("jamie@example.com", "wrong"));
        assertEquals("MemberPasswordIncorrect", error.getMessage());
        assertFalse(loyalty.isMemberLoggedIn());
    }

    /** A member signed in before the app restarted is checked again with the saved sign-in, as the launch's session refresh asks. */
    @Test
    public void aSavedMemberIsCheckedAgainAfterARestart() throws Exception {
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        // the restarted app's repository, made anew over the same storage
        Constructor<?> made = LoyaltyRepositoryImpl.class.getConstructors()[0];
        Object[] parts = new Object[made.getParameterCount()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = inject(made.getParameterTypes()[i]);
        }
        LoyaltyMember member = await(((LoyaltyRepository) made.newInstance(parts)).validateSavedMember(false));
        assertEquals("M0001", member.memberId);
    }

    /** With token sign-in, an access token that has run out is refreshed before the saved member is checked again. */
    @Test
    public void anExpiredTokenIsRefreshed() throws Exception {
        enableFeature("Connect.Loyalty.JwtAuthentication");
        setCatalogueNumber("accessTokenSeconds", 1);
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        Thread.sleep(1500);
        LoyaltyMember member = await(inject(LoyaltyRepository.class).validateSavedMember(false));
        assertEquals("M0001", member.memberId);
    }
}
