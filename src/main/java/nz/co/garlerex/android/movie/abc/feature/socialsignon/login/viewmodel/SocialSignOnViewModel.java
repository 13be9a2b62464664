package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable;

import unnamed.EmptyResult;
import unnamed.FilmDetailsModel2;
import unnamed.OktaToken;
import unnamed.Single;

/**
 * The sign-on screen's data sources and actions. getAdverts and getSignInMethods are Singles, so
 * each delivers one result or an error.
 */
public interface SocialSignOnViewModel extends VistaCleanable {
    Single getAdverts();

    FilmDetailsModel2 getExternalLoginError();

    FilmDetailsModel2 getFormState();

    FilmDetailsModel2 getNavigation();

    LiveData<EmptyResult> getOktaCanceledLogin();

    LiveData<OktaToken> getOktaToken();

    Single getSignInMethods();

    /**
     * Decides whether the loyalty button label uses the email wording or the username wording.
     */
    boolean getSignInUsingEmail();

    void goToHome();

    boolean isSignUpAvailable();

    void oktaLogin(Context ctx);

    void signIn(SignInMethod signInMethod, String token);

    void signUp();
}
