/*
 * Contract for the social sign-on flow: listing external sign-in methods, logging in to Loyalty
 * with a chosen method, creating members from external issuer or Okta details, and clearing
 * partial state.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.service;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;

import unnamed.LoyaltyMember;
import io.reactivex.Single;

public interface SocialSignOnService {
    Single tryCreateMemberUsingExternalIssuerDetails();

    Single getAvailableExternalSignInMethods();

    Throwable getAutomaticCreateMemberError();

    void onLoginComplete(boolean z);

    void clearSocialSignOnPartialState();

    SignInMethod getCurrentlySelectedSignInMethod();

    Single attemptLoginForCreatedMember();

    Single loginLoyaltyWithSignInMethod(SignInMethod signInMethod, String str);

    Single tryCreateMemberUsingOkta();

    Single createNewMemberAndLogin(LoyaltyMember loyaltyMember);
}
