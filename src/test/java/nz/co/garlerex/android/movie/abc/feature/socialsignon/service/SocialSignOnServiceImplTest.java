/*
 * Checks social sign-on when the outside token names someone who has no loyalty account yet. The
 * test logs in with a built token and expects a not-found error. It then checks that the chosen
 * sign-in method is remembered and that the sign-up fields are prefilled from the token's claims.
 * It then creates the member from those details and expects that member to be logged in. Finally
 * it logs out and signs in again with the same token, which must return the created member.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnLoyaltyNotFoundException;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.BackendTest;
import unnamed.LoyaltyMember;

public class SocialSignOnServiceImplTest extends BackendTest {

    /** The token that the outside sign-in service hands the app for a person it knows (its signature is that service's). */
    private static String outsideToken() {
        // The token has the three dot-joined parts of a JWT: a header, the claims, and a fixed
        // last segment. The first two are URL-safe Base64 without '=' padding, the form JWT
        // segments use.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"ext-77\",\"given_name\":\"Robin\",\"family_name\":\"Ng\",\"email\":\"robin@example.com\"}";
        return b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl";
    }

    /** A social sign-in with no loyalty account asks to sign up, prefilled from the token; the account made is then linked. */
    @Test
    public void anOutsideSignInWithoutAnAccountSignsUp() {
        loadSettings();
        SocialSignOnService service = inject(SocialSignOnService.class);
        // No loyalty member exists for the token's subject yet, so the login is expected to fail;
        // failure(...) hands back that error so its type can be checked.
        Throwable error = failure(service.loginLoyaltyWithSignInMethod(SignInMethod.OKTA, outsideToken()));
        assertTrue(String.valueOf(error), error instanceof SocialSignOnLoyaltyNotFoundException);
        assertEquals(SignInMethod.OKTA, service.getCurrentlySelectedSignInMethod());
        // The first-name sign-up field should equal the token's given_name claim, which shows the
        // failed login stored the claims for sign-up.
        assertEquals("Robin", inject(LoyaltyMemberDetailsRepository.class).getDefaultLoyaltySignUpFields().getFirstName());

        // Makes the account from the details stored by the failed login, so it must run after that
        // login.
        await(service.tryCreateMemberUsingExternalIssuerDetails());
        LoyaltyService loyalty = inject(LoyaltyService.class);
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("robin@example.com", loyalty.getLoyaltyMember().email);

        await(loyalty.logoutLoyaltyMember());
        // The same token now finds the account made above, so the login succeeds and returns that
        // member.
        LoyaltyMember linked = await(service.loginLoyaltyWithSignInMethod(SignInMethod.OKTA, outsideToken()));
        assertEquals("Robin", linked.firstName);
    }
}
