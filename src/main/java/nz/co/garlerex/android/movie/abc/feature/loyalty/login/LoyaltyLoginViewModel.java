/*
 * Contract that a loyalty login screen binds to: data-binding fields and flags for the
 * credentials, hint text, forgot-password and sign-up links and keyboard visibility, reactive
 * streams for navigation events and login progress, plain title and description properties, and
 * the actions the screen can trigger, with configure preparing the state.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;

public interface LoyaltyLoginViewModel {

    void configure();

    Observable<LoyaltyLoginNavigation> getNavigation();

    String getDescription();

    ObservableField<String> getForgotPasswordUrl();

    ObservableField<String> getPassword();

    boolean getShowTitle();

    String getTitle();

    ObservableField<String> getUsername();

    ObservableField<String> getUsernameHintText();

    ObservableBoolean isEmailSignIn();

    ObservableBoolean isForgotPasswordAvailable();

    ObservableBoolean isKeyboardVisible();

    Observable<Boolean> isLoginActivityInProgress();

    ObservableBoolean isLoginFormValid();

    ObservableBoolean isSignUpAvailable();

    void launchForgotPassword();

    void launchSignUp();

    void login();

    void onBack();

    void setDescription(String description);

    void setShowTitle(boolean showTitle);

    void setTitle(String title);
}
