/*
 * Binds a social sign-on view to the sign-on view model. The constructor fixes the loyalty button
 * text and the starting sign-up link flag. initialize then subscribes to four view-model streams
 * and keeps each subscription in one CompositeDisposable: form state drives the loading flag,
 * external login errors show a generic message, sign-in methods are handed to the view, and
 * adverts fill the carousel. Click handlers forward to the sign-on view model, or for Okta sign-up
 * to the loyalty-not-found view model. cleanup cleans up the view model and disposes every
 * subscription that initialize made.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnFormState;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import unnamed.DispatchingConsumer;
import io.reactivex.functions.Action;
import kotlin.Unit;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

public final class SocialSignOnViewControllerImpl implements SocialSignOnViewController {
    private final SocialSignOnViewModel viewModel;
    private final SocialSignOnLoyaltyNotFoundViewModel viewModelLoyaltyNotFoundViewModel;
    private final IErrorPresenter errorPresenter;
    private final StringResources stringResources;
    /**
     * Bound by the view; set true when the form state is Processing and false on Idle, and left as
     * it is for any other value.
     */
    private final ObservableBoolean showLoading;
    /**
     * Starts as the view model's isSignUpAvailable answer at construction; afterwards only
     * setShowSignUpLink changes it.
     */
    private boolean showSignUpLink;
    /**
     * Filled by initialize with each sign-in method the view model returns; nothing clears it, so
     * every emission appends and duplicates are kept.
     */
    private final List<SignInMethod> signInMethods;
    /**
     * Holds every subscription made by initialize; cleanup calls clear, which disposes them all
     * but leaves the container usable for a later initialize.
     */
    private final CompositeDisposable disposables;
    /**
     * Resolved once here, so a later change to the view model's email setting does not change the
     * button text.
     */
    private final String loyaltyLoginText;

    @Inject
    public SocialSignOnViewControllerImpl(SocialSignOnViewModel viewModel,
            SocialSignOnLoyaltyNotFoundViewModel viewModelLoyaltyNotFoundViewModel, IErrorPresenter errorPresenter,
            StringResources stringResources) {
        this.viewModel = viewModel;
        this.viewModelLoyaltyNotFoundViewModel = viewModelLoyaltyNotFoundViewModel;
        this.errorPresenter = errorPresenter;
        this.stringResources = stringResources;
        showLoading = new ObservableBoolean();
        showSignUpLink = getViewModel().isSignUpAvailable();
        signInMethods = new ArrayList<>();
        disposables = new CompositeDisposable();
        // Example: getSignInUsingEmail returning true picks the email button string; false picks
        // the username one.
        loyaltyLoginText = stringResources.getString(getViewModel().getSignInUsingEmail()
                ? R.string.social_sign_on_button_email : R.string.social_sign_on_button_username);
    }

    /**
     * Passes value to handler unchanged; the three dispatch methods behave the same and differ
     * only in which private helper they go through.
     */
    public static void dispatchExternalLoginError(Function1 handler, Object value) {
        initialize$lambda$1(handler, value);
    }

    public static void dispatchSignInMethods(Function1 handler, Object value) {
        initialize$lambda$2(handler, value);
    }

    public static void dispatchFormState(Function1 handler, Object value) {
        initialize$lambda$0(handler, value);
    }

    private static final void initialize$lambda$0(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void initialize$lambda$1(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void initialize$lambda$2(Function1 handler, Object value) {
        handler.invoke(value);
    }

    @Override
    public void cleanup() {
        // The view model is cleaned up first, then clear disposes each stream subscription so
        // their callbacks stop.
        getViewModel().cleanup();
        disposables.clear();
    }

    public final IErrorPresenter getErrorPresenter() {
        return errorPresenter;
    }

    @Override
    public String getLoyaltyLoginText() {
        return loyaltyLoginText;
    }

    @Override
    public ObservableBoolean getShowLoading() {
        return showLoading;
    }

    @Override
    public boolean getShowSignUpLink() {
        return showSignUpLink;
    }

    @Override
    public List<SignInMethod> getSignInMethods() {
        return signInMethods;
    }

    public final StringResources getStringResources() {
        return stringResources;
    }

    @Override
    public SocialSignOnViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public SocialSignOnLoyaltyNotFoundViewModel getViewModelLoyaltyNotFoundViewModel() {
        return viewModelLoyaltyNotFoundViewModel;
    }

    @Override
    public void initialize(SocialSignOnView view) {
        // Form state is used only for the loading flag: Idle sets it false, Processing sets it
        // true.
        Observable formState = getViewModel().getFormState();
        final class _initialize$1 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((SocialSignOnFormState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(SocialSignOnFormState state) {
                int i;
                // A null state maps to -1 and an ordinal left out of the table reads as 0, so both
                // skip the branches and leave the loading flag untouched.
                if (state == null) {
                    i = -1;
                } else {
                    i = WhenMappings.$EnumSwitchMapping$0[state.ordinal()];
                }
                if (i != 1) {
                    if (i == 2) {
                        SocialSignOnViewControllerImpl.this.getShowLoading().set(true);
                    }
                } else {
                    SocialSignOnViewControllerImpl.this.getShowLoading().set(false);
                }
            }

            public _initialize$1() {
                super(1);
            }

            public final class WhenMappings {
                public static final int[] $EnumSwitchMapping$0;

                static {
                    // Sized to the enum's constant count so each ordinal has a slot; if a constant
                    // is missing at runtime the NoSuchFieldError is caught and the other mapping
                    // still loads.
                    int[] mapping = new int[SocialSignOnFormState.values().length];
                    try {
                        mapping[SocialSignOnFormState.Idle.ordinal()] = 1;
                    } catch (NoSuchFieldError ignored) {}
                    try {
                        mapping[SocialSignOnFormState.Processing.ordinal()] = 2;
                    } catch (NoSuchFieldError ignored) {}
                    $EnumSwitchMapping$0 = mapping;
                }
            }
        }
        _initialize$1 onFormState = new _initialize$1();
        DispatchingConsumer formStateConsumer = new DispatchingConsumer(onFormState, 25);
        // Errors on these streams are not handled here: ON_ERROR_MISSING hands them to RxJava's
        // global error handler, and completion does nothing.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Disposable formStateSubscription = formState.subscribe(formStateConsumer, onError, onComplete);
        disposables.add(formStateSubscription);
        Observable externalLoginError = getViewModel().getExternalLoginError();
        final class _initialize$2 extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            /**
             * The emitted Unit carries no detail, so every external login error shows the same
             * generic network error message.
             */
            public final void invoke(Unit result) {
                SocialSignOnViewControllerImpl.this.getErrorPresenter()
                        .showError(SocialSignOnViewControllerImpl.this.getStringResources()
                        .getString(R.string.message_generic_network_error));
            }

            public _initialize$2() {
                super(1);
            }
        }
        _initialize$2 onExternalLoginError = new _initialize$2();
        Disposable externalLoginErrorSubscription =
                externalLoginError.subscribe(new DispatchingConsumer(onExternalLoginError, 26), onError, onComplete);
        disposables.add(externalLoginErrorSubscription);
        // Sign-in methods come from a Single; the list is kept in the controller and each entry is
        // passed to the view's addSignInMethod in the order received.
        Single signInMethods = getViewModel().getSignInMethods();
        final class _initialize$3 extends Lambda implements Function1 {
            final SocialSignOnView $view;

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends SignInMethod> list) {
                List<SignInMethod> signInMethods = SocialSignOnViewControllerImpl.this.getSignInMethods();
                // Appends rather than replaces, so getSignInMethods holds all lists received so
                // far.
                signInMethods.addAll(list);
                SocialSignOnView view = $view;
                Iterator<? extends SignInMethod> iterator = list.iterator();
                while (iterator.hasNext()) {
                    view.addSignInMethod(iterator.next());
                }
            }

            public _initialize$3(SocialSignOnView view) {
                super(1);
                $view = view;
            }
        }
        _initialize$3 onSignInMethods = new _initialize$3(view);
        DispatchingConsumer signInMethodsConsumer = new DispatchingConsumer(onSignInMethods, 27);
        // ConsumerSingleObserver is itself a Disposable, so the observer is what gets tracked for
        // cleanup.
        ConsumerSingleObserver signInMethodsObserver = new ConsumerSingleObserver(signInMethodsConsumer, onError);
        signInMethods.subscribe(signInMethodsObserver);
        disposables.add(signInMethodsObserver);
        // subscribeBy takes the error handler first: a failed adverts request empties the
        // carousel, a successful one fills it with the list.
        Disposable advertsObserver = SubscribersKt.subscribeBy(getViewModel().getAdverts(),
                new SocialSignOnViewControllerImpl$initialize$4(view),
                new SocialSignOnViewControllerImpl$initialize$5(view));
        disposables.add(advertsObserver);
    }

    @Override
    public void onExternalIssuerTokenReceived(SignInMethod signInMethod, String token) {
        // The token is passed through unchanged together with the method that produced it.
        getViewModel().signIn(signInMethod, token);
    }

    @Override
    public void onLoyaltySignInClick() {
        // Loyalty sign-in has no external token, so null is passed.
        getViewModel().signIn(SignInMethod.LOYALTY, null);
    }

    @Override
    public void onLoyaltySignUpClick() {
        getViewModel().signUp();
    }

    @Override
    public void onOktaSignUpClick() {
        // Okta sign-up goes to the loyalty-not-found view model, not the sign-on one.
        getViewModelLoyaltyNotFoundViewModel().signUpWithOkta();
    }

    @Override
    public void setShowSignUpLink(boolean showSignUpLink) {
        // Only stores the flag; nothing here notifies the view of the change.
        this.showSignUpLink = showSignUpLink;
    }
}
