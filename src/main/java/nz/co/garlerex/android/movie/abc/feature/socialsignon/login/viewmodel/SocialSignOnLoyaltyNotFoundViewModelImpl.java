/*
 * Backs the loyalty-not-found step of social sign-on by creating a loyalty member through the
 * sign-on service, either from the external issuer's details or through Okta, and reporting the
 * outcome on three PublishSubjects. A shared loading flag is set when a sign-up starts and cleared
 * by doFinally whatever the result, and close and the terms link do nothing while it is set.
 * Success and failure each send a dismiss type first and then, where needed, a navigation event or
 * an error message. Pending sign-ups are kept in one CompositeDisposable that is cleared when the
 * ViewModel is cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import unnamed.CompletionAction;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyMember;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleDefer;
import kotlin.text.StringsKt;
import io.reactivex.rxkotlin.SubscribersKt;

public final class SocialSignOnLoyaltyNotFoundViewModelImpl extends ViewModel
        implements SocialSignOnLoyaltyNotFoundViewModel {
    private final SocialSignOnService socialSignOnService;
    private final NavigationControllerImpl navigationController;
    private final LoyaltySettings loyaltySettings;
    private final IErrorPresenter errorPresenter;
    /**
     * True from the start of a sign-up until its Single finishes or is disposed.
     */
    private final ObservableBoolean loading;
    /**
     * Taken once from the service's selected sign-in method, so a method must be selected before
     * construction and later selections are not reflected.
     */
    private final String externalIssuerName;
    /**
     * PublishSubjects keep no history: an event sent while nothing is subscribed is lost, so the
     * view must subscribe to these streams before any action runs.
     */
    private final PublishSubject dismissEvent;
    /**
     * Receives Unit for any sign-up failure that is not a LoyaltyCreateMemberException.
     */
    private final PublishSubject networkError;
    /**
     * Carries LoyaltyLoginNavigation values: the sign-in page, the sign-up page, or
     * LoginFinished(true).
     */
    private final PublishSubject navigation;
    /**
     * Holds the subscriptions of pending sign-ups so onCleared can dispose them.
     */
    private final CompositeDisposable disposables;

    @Inject
    public SocialSignOnLoyaltyNotFoundViewModelImpl(SocialSignOnService socialSignOnService,
            NavigationControllerImpl navigationController, LoyaltySettings loyaltySettings,
            IErrorPresenter errorPresenter) {
        super();
        this.socialSignOnService = socialSignOnService;
        this.navigationController = navigationController;
        this.loyaltySettings = loyaltySettings;
        this.errorPresenter = errorPresenter;
        loading = new ObservableBoolean(false);
        externalIssuerName = socialSignOnService.getCurrentlySelectedSignInMethod().toString();
        dismissEvent = PublishSubject.create();
        networkError = PublishSubject.create();
        navigation = PublishSubject.create();
        disposables = new CompositeDisposable();
    }

    /**
     * Sets the given view model's loading flag to false; the Okta variant below does exactly the
     * same.
     */
    public static void resetLoadingAfterExternalIssuerSignUp(SocialSignOnLoyaltyNotFoundViewModelImpl viewModel) {
        signUpWithExternalIssuer$lambda$1(viewModel);
    }

    public static void resetLoadingAfterOktaSignUp(SocialSignOnLoyaltyNotFoundViewModelImpl viewModel) {
        signUpWithOkta$lambda$0(viewModel);
    }

    private static final void signUpWithExternalIssuer$lambda$1(SocialSignOnLoyaltyNotFoundViewModelImpl viewModel) {
        viewModel.getLoading().set(false);
    }

    private static final void signUpWithOkta$lambda$0(SocialSignOnLoyaltyNotFoundViewModelImpl viewModel) {
        viewModel.getLoading().set(false);
    }

    @Override
    public void clearSsoState() {
        socialSignOnService.clearSocialSignOnPartialState();
    }

    @Override
    public void close() {
        // Ignored while a sign-up is loading, so no dismiss event is sent mid-request.
        if (!getLoading().get()) {
            getDismissEvent().onNext(DismissType.CLEAR_SSO_STATE);
        }
    }

    @Override
    public String getExternalIssuerName() {
        return externalIssuerName;
    }

    @Override
    public ObservableBoolean getLoading() {
        return loading;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing a pending sign-up also runs its doFinally, so the loading flag is reset even
        // when the request is cut off.
        disposables.clear();
    }

    @Override
    public void showTermsAndConditions() {
        // Like close, ignored while loading; a null or blank URL from the loyalty settings opens
        // nothing.
        if (!getLoading().get()) {
            String signupTermsAndConditionsUrl = loyaltySettings.getSignupTermsAndConditionsUrl();
            if (signupTermsAndConditionsUrl != null && !StringsKt.isBlank(signupTermsAndConditionsUrl)) {
                navigationController.showWebView(signupTermsAndConditionsUrl, true);
            }
        }
    }

    @Override
    public void signInExistingLoyaltyMember() {
        // Not gated by loading. The KEEP_SSO_STATE dismiss is sent before the sign-in navigation,
        // so subscribers see them in that order.
        getDismissEvent().onNext(DismissType.KEEP_SSO_STATE);
        getNavigation().onNext(LoyaltyLoginNavigation.NavSignInPage.INSTANCE);
    }

    @Override
    public void signUpWithExternalIssuer() {
        // Set before subscribing so close and the terms link are blocked for the whole request;
        // nothing here checks the flag first, so a second call starts another request.
        getLoading().set(true);
        Single createMember = socialSignOnService.tryCreateMemberUsingExternalIssuerDetails();
        // Clears the loading flag once the sign-up has finished, whatever the outcome
        CompletionAction resetLoading = new CompletionAction(this, 0);
        final class _signUpWithExternalIssuer$2 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // Example: a LoyaltyCreateMemberException with reason LOGIN_FAILURE_NETWORK clears
                // SSO state and shows the long login-failed error; any other reason keeps SSO
                // state and navigates to the sign-up page.
                if (error instanceof LoyaltyCreateMemberException) {
                    LoyaltyCreateMemberExceptionReason reason = ((LoyaltyCreateMemberException) error).getReason();
                    switch (reason) {
                        case LOGIN_FAILURE_NETWORK:
                        case LOGIN_FAILURE_UNKNOWN:
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent()
                                    .onNext(DismissType.CLEAR_SSO_STATE);
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.errorPresenter.showErrorLong(R.string.loyalty_created_member_but_login_failed_network);
                            break;
                        default:
                            // All other errors from loyalty system.
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent()
                                    .onNext(DismissType.KEEP_SSO_STATE);
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNavigation()
                                    .onNext(LoyaltyLoginNavigation.NavSignUpPage.INSTANCE);
                            break;
                    }
                } else {
                    // Any other throwable only signals networkError; this branch sends no dismiss
                    // type and no navigation.
                    SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNetworkError().onNext(Unit.INSTANCE);
                }
            }

            public _signUpWithExternalIssuer$2() {
                super(1);
            }
        }
        final class _signUpWithExternalIssuer$3 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((LoyaltyMember) o);
                return Unit.INSTANCE;
            }

            public final void invoke(LoyaltyMember member) {
                // On success the SSO state is cleared before LoginFinished(true) is sent.
                SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent().onNext(DismissType.CLEAR_SSO_STATE);
                SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNavigation()
                        .onNext(new LoyaltyLoginNavigation.LoginFinished(true));
            }

            public _signUpWithExternalIssuer$3() {
                super(1);
            }
        }
        // doFinally wraps the source before subscribeBy, so the reset runs after whichever handler
        // fires and also on disposal; subscribeBy takes the error handler first.
        Disposable observer = SubscribersKt.subscribeBy(createMember.doFinally(resetLoading),
                new _signUpWithExternalIssuer$2(), new _signUpWithExternalIssuer$3());
        disposables.add(observer);
    }

    @Override
    public void signUpWithOkta() {
        // Same flow as signUpWithExternalIssuer, except the member is created through
        // tryCreateMemberUsingOkta.
        getLoading().set(true);
        Single createMember = socialSignOnService.tryCreateMemberUsingOkta();
        // Clears the loading flag once the sign-up has finished, whatever the outcome
        CompletionAction resetLoading = new CompletionAction(this, 1);
        final class _signUpWithOkta$2 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // Failure handling matches the external-issuer path: network or unknown login
                // failure clears state with a long error, other loyalty reasons keep state and
                // open sign-up, anything else signals networkError.
                if (error instanceof LoyaltyCreateMemberException) {
                    LoyaltyCreateMemberExceptionReason reason = ((LoyaltyCreateMemberException) error).getReason();
                    switch (reason) {
                        case LOGIN_FAILURE_NETWORK:
                        case LOGIN_FAILURE_UNKNOWN:
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent()
                                    .onNext(DismissType.CLEAR_SSO_STATE);
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.errorPresenter.showErrorLong(R.string.loyalty_created_member_but_login_failed_network);
                            break;
                        default:
                            // All other errors from loyalty system.
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent()
                                    .onNext(DismissType.KEEP_SSO_STATE);
                            SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNavigation()
                                    .onNext(LoyaltyLoginNavigation.NavSignUpPage.INSTANCE);
                            break;
                    }
                } else {
                    SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNetworkError().onNext(Unit.INSTANCE);
                }
            }

            public _signUpWithOkta$2() {
                super(1);
            }
        }
        final class _signUpWithOkta$3 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((LoyaltyMember) o);
                return Unit.INSTANCE;
            }

            public final void invoke(LoyaltyMember member) {
                // Success likewise clears SSO state first and then reports LoginFinished(true).
                SocialSignOnLoyaltyNotFoundViewModelImpl.this.getDismissEvent().onNext(DismissType.CLEAR_SSO_STATE);
                SocialSignOnLoyaltyNotFoundViewModelImpl.this.getNavigation()
                        .onNext(new LoyaltyLoginNavigation.LoginFinished(true));
            }

            public _signUpWithOkta$3() {
                super(1);
            }
        }
        // The loading reset is attached before subscribing, so it still runs if onCleared disposes
        // the request while it is pending.
        Disposable observer = SubscribersKt.subscribeBy(createMember.doFinally(resetLoading),
                new _signUpWithOkta$2(), new _signUpWithOkta$3());
        disposables.add(observer);
    }

    @Override
    public PublishSubject getDismissEvent() {
        return dismissEvent;
    }

    @Override
    public PublishSubject getNavigation() {
        return navigation;
    }

    @Override
    public PublishSubject getNetworkError() {
        return networkError;
    }
}
