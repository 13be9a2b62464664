/*
 * Backs the loyalty login screen with data-binding fields and RxJava subjects. configure reads
 * loyalty settings and the selected social sign-on method to fill the hint text, the
 * forgot-password and sign-up flags and the optional title. It also attaches listeners that keep
 * the form-validity flag in step with the username and password fields. login trims the username,
 * calls the loyalty service and reports progress through a subject that is lowered when the call
 * ends. Errors become messages through the error presenter; success notifies the social sign-on
 * service and emits a navigation event.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.operators.single.SingleDoFinally;
import kotlin.jvm.functions.Function1;
import unnamed.LoyaltyMember;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.text.StringsKt;
import io.reactivex.rxkotlin.SubscribersKt;

public final class LoyaltyLoginViewModelImpl extends ViewModel implements LoyaltyLoginViewModel {

    private final LoyaltyService loyaltyService;
    private final LoyaltySettings loyaltySettings;
    private final NavigationControllerImpl navigationController;
    private final SocialSignOnService socialSignOnService;
    private final StringResources stringResources;
    private String description;
    private final ObservableField<String> forgotPasswordUrl;
    private final IErrorPresenter errorPresenter;
    /**
     * Starts at false and replays its latest value to each new subscriber; set true when login
     * starts and back to false by clearProgress.
     */
    private final BehaviorSubject isLoginActivityInProgress;
    private boolean showTitle;
    private String title;

    /**
     * Navigation events reach only observers subscribed at the moment of emission; nothing is
     * buffered for later subscribers.
     */
    private final PublishSubject navigation;

    private final ObservableField<String> password;

    private final ObservableField<String> username;

    private final ObservableField<String> usernameHintText;

    private final ObservableBoolean isEmailSignIn;

    private final ObservableBoolean isForgotPasswordAvailable;

    private final ObservableBoolean isKeyboardVisible;

    private final ObservableBoolean isLoginFormValid;

    private final ObservableBoolean isSignUpAvailable;

    @Inject
    public LoyaltyLoginViewModelImpl(final LoyaltySettings loyaltySettings,
                                     final StringResources stringResources,
                                     final NavigationControllerImpl navigationController,
                                     final LoyaltyService loyaltyService,
                                     final IErrorPresenter errorPresenter,
                                     final SocialSignOnService socialSignOnService) {
        this.loyaltySettings = loyaltySettings;
        this.stringResources = stringResources;
        this.navigationController = navigationController;
        this.loyaltyService = loyaltyService;
        this.errorPresenter = errorPresenter;
        this.socialSignOnService = socialSignOnService;
        isForgotPasswordAvailable = new ObservableBoolean();
        forgotPasswordUrl = new ObservableField<>();
        isSignUpAvailable = new ObservableBoolean();
        isLoginFormValid = new ObservableBoolean(false);
        isLoginActivityInProgress = BehaviorSubject.createDefault(Boolean.FALSE);
        isEmailSignIn = new ObservableBoolean();
        isKeyboardVisible = new ObservableBoolean(false);
        usernameHintText = new ObservableField<>();
        username = new ObservableField<>();
        password = new ObservableField<>();
        navigation = PublishSubject.create();
    }

    /**
     * Static so login can pass it as the doFinally action; it emits false on the progress subject.
     */
    public static void clearProgress(final LoyaltyLoginViewModelImpl viewModel) {
        viewModel.isLoginActivityInProgress().onNext(Boolean.FALSE);
    }

    /**
     * Valid only when both fields are non-null and non-empty; whitespace counts as content, so a
     * username of " " passes here even though login later trims it to empty.
     */
    private void updateLoginFormValidity() {
        isLoginFormValid().set(
                !TextUtils.isEmpty(getUsername().get()) &&
                        !TextUtils.isEmpty(getPassword().get()));
    }

    @Override
    public void configure() {
        isEmailSignIn().set(loyaltySettings.getSignInUsingEmail());

        getUsernameHintText().set(
                stringResources.getString(isEmailSignIn().get() ?
                                                      R.string.loyalty_login_email_address_placeholder :
                                                              R.string.loyalty_login_hint_username));
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                updateLoginFormValidity();
            }
        };
        // The fields are cleared before the listeners are attached, so these resets do not run
        // updateLoginFormValidity; the validity flag keeps its prior value, which is false on a
        // fresh instance.
        getUsername().set(null);
        getPassword().set(null);
        getUsername().addOnPropertyChangedCallback(callback);
        getPassword().addOnPropertyChangedCallback(callback);

        getForgotPasswordUrl().set(loyaltySettings.getResetPasswordUrl());
        // Forgot password is offered only when the settings give a non-empty reset URL; null or ""
        // hides it.
        isForgotPasswordAvailable().set(!TextUtils.isEmpty(getForgotPasswordUrl().get()));
        // Sign-up needs both a sign-up option other than NONE and LOYALTY as the selected method,
        // so a user linking an external provider never sees it.
        isSignUpAvailable().set(
                loyaltySettings.getSignUpOption() != SignUpOption.NONE &&
                        socialSignOnService.getCurrentlySelectedSignInMethod() == SignInMethod.LOYALTY);

        final SignInMethod signInMethod = socialSignOnService.getCurrentlySelectedSignInMethod();
        // A plain loyalty sign-in hides the title and leaves title and description untouched; any
        // other method shows a title and description built around that method's issuer name.
        if (signInMethod == SignInMethod.LOYALTY) {
            setShowTitle(false);
        } else {
            setShowTitle(true);
            setTitle(stringResources.getString(R.string.social_sign_on_link_external_provider_to_loyalty_title, signInMethod.getIssuerName()));
            setDescription(stringResources.getString(R.string.social_sign_on_link_external_provider_to_loyalty_description, signInMethod.getIssuerName()));
        }
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public ObservableField<String> getForgotPasswordUrl() {
        return this.forgotPasswordUrl;
    }

    @Override
    public PublishSubject getNavigation() {
        return this.navigation;
    }

    @Override
    public ObservableField<String> getPassword() {
        return this.password;
    }

    @Override
    public boolean getShowTitle() {
        return this.showTitle;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public ObservableField<String> getUsername() {
        return this.username;
    }

    @Override
    public ObservableField<String> getUsernameHintText() {
        return this.usernameHintText;
    }

    @Override
    public ObservableBoolean isEmailSignIn() {
        return this.isEmailSignIn;
    }

    @Override
    public ObservableBoolean isForgotPasswordAvailable() {
        return this.isForgotPasswordAvailable;
    }

    @Override
    public ObservableBoolean isKeyboardVisible() {
        return this.isKeyboardVisible;
    }

    @Override
    public BehaviorSubject isLoginActivityInProgress() {
        return this.isLoginActivityInProgress;
    }

    @Override
    public ObservableBoolean isLoginFormValid() {
        return this.isLoginFormValid;
    }

    @Override
    public ObservableBoolean isSignUpAvailable() {
        return this.isSignUpAvailable;
    }

    @Override
    public void launchForgotPassword() {
        // Does nothing unless configure found a reset URL; the URL opened is read from the
        // settings again, not from the field.
        if (isForgotPasswordAvailable().get()) {
            navigationController.showWebView(loyaltySettings.getResetPasswordUrl(), true);
        }
    }

    @Override
    public void launchSignUp() {
        if (isSignUpAvailable().get()) {
            final String signUpURL = loyaltySettings.getExternalSignUpURL();
            // A null or empty external URL routes to the in-app sign-up page through the
            // navigation subject; otherwise that URL opens in a web view.
            if (TextUtils.isEmpty(signUpURL)) {
                getNavigation().onNext(LoyaltyLoginNavigation.NavSignUpPage.INSTANCE);
            } else {
                navigationController.showWebView(signUpURL, true);
            }
        }
    }

    @Override
    public void login() {
        final String rawUsername = getUsername().get();
        // Throws when the username field is null, which is its state right after configure until
        // the user types; this happens before any progress is shown.
        Intrinsics.checkNotNull(rawUsername);
        final String username = StringsKt.trim(rawUsername).toString();
        final String password = getPassword().get();

        // A null password shows the credentials error and returns without touching the progress
        // flag; an empty string is not caught here and goes on to the service.
        if (password == null) {
            errorPresenter.showErrorLong(R.string.loyalty_login_credentials_error);
            return;
        }

        // Progress is raised before the request starts; the doFinally wrapper lowers it again
        // after success or error.
        isLoginActivityInProgress().onNext(true);
        final Single<LoyaltyMember> memberSingle = loyaltyService.loginLoyaltyMember(username, password);
        // The progress indicator is cleared once the login finishes, whatever the outcome
        SubscribersKt.subscribeBy(new SingleDoFinally(memberSingle, () -> clearProgress(this)),

                new Function1<Throwable, Unit>() {

                    @Override
                    public Unit invoke(final Throwable error) {
                        final int message;
                        ResultCode code;
                        try {
                            // The error message is read as a ResultCode constant name:
                            // "MemberNotFound" maps to that constant, while a message such as
                            // "timeout" makes valueOf throw and leaves code null.
                            final String errorString = error.getMessage();
                            code = errorString == null ? null : ResultCode.valueOf(errorString);
                        } catch (final Exception e) {
                            code = null;
                        }
                        // Only these two member-credential codes give the credentials message;
                        // null and every other code fall through to the generic network error.
                        if ((code == ResultCode.MemberPasswordIncorrect) || (code == ResultCode.MemberNotFound)) {
                            message = R.string.loyalty_login_credentials_error;
                        } else {
                            message = R.string.message_generic_network_error;
                        }
                        errorPresenter.showErrorLong(message);
                        return Unit.INSTANCE;
                    }
                },

                new Function1<LoyaltyMember, Unit>() {

                    @Override
                    public Unit invoke(final LoyaltyMember loyaltyMember) {
                        // Runs on success only: the social sign-on service is notified first, then
                        // LoginFinished(true) is emitted on the navigation subject.
                        socialSignOnService.onLoginComplete(true);
                        getNavigation().onNext(new LoyaltyLoginNavigation.LoginFinished(true));
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onBack() {
        // Backing out discards any partial social sign-on state held by the service.
        socialSignOnService.clearSocialSignOnPartialState();
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setShowTitle(final boolean visible) {
        this.showTitle = visible;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
    }
}
