/*
 * Contract of the social sign-on view model as the controller uses it: streams for form state,
 * external login errors, sign-in methods and adverts, plus sign-in, sign-up and cleanup actions.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable;

import kotlin.Unit;
import io.reactivex.Observable;
import com.okta.authfoundation.credential.Token;
import io.reactivex.Single;

public interface SocialSignOnViewModel extends VistaCleanable {
    Single getAdverts();

    Observable getExternalLoginError();

    Observable getFormState();

    Observable getNavigation();

    LiveData<Unit> getOktaCanceledLogin();

    LiveData<Token> getOktaToken();

    Single getSignInMethods();

    boolean getSignInUsingEmail();

    void goToHome();

    boolean isSignUpAvailable();

    void oktaLogin(Context ctx);

    /**
     * The controller passes a null token for LOYALTY sign-in.
     */
    void signIn(SignInMethod signInMethod, String token);

    void signUp();
}
