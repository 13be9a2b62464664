package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

import unnamed.FilmDetailsModel2;

/**
 * Handles the case where a social sign-on found no loyalty member. It offers sign-in, sign-up and
 * dismissal, and reports outcomes through its event streams.
 */
public interface SocialSignOnLoyaltyNotFoundViewModel {
    void clearSsoState();

    /**
     * Close without calling {@link #clearSsoState()}
     */
    void close();

    FilmDetailsModel2 getDismissEvent();

    String getExternalIssuerName();

    ObservableBoolean getLoading();

    FilmDetailsModel2 getNavigation();

    FilmDetailsModel2 getNetworkError();

    void showTermsAndConditions();

    void signInExistingLoyaltyMember();

    void signUpWithExternalIssuer();

    void signUpWithOkta();
}
