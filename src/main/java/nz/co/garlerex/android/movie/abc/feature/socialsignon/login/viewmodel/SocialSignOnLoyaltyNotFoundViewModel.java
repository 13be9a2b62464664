/*
 * Contract for the loyalty-not-found step of social sign-on: the view reads the issuer name, the
 * loading flag and the dismiss, navigation and network-error streams, and calls the sign-in,
 * sign-up, terms and close actions.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

import io.reactivex.Observable;

public interface SocialSignOnLoyaltyNotFoundViewModel {
    void clearSsoState();

    /**
     * Close without calling {@link #clearSsoState()}
     */
    void close();

    Observable getDismissEvent();

    String getExternalIssuerName();

    ObservableBoolean getLoading();

    Observable getNavigation();

    Observable getNetworkError();

    void showTermsAndConditions();

    void signInExistingLoyaltyMember();

    void signUpWithExternalIssuer();

    void signUpWithOkta();
}
