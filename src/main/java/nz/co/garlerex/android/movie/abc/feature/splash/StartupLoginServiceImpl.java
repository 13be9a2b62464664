package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Ref;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.functions.Function3;

/**
 * This class is used to determine whether the app should show a startup
 * login splash (if the Settings require it).
 */
public final class StartupLoginServiceImpl implements StartupLoginService {

    private final SettingsRepository settingsRepository;
    private final LoyaltyMemberRepository loyaltyMemberRepository;

    /**
     * Hold whether the startup login has already been skipped. If so, don't display again.
     */
    private final BehaviorSubject<Boolean> skippedLogin;

    @Inject
    public StartupLoginServiceImpl(
            SettingsRepository settingsRepository,
            LoyaltyMemberRepository loyaltyMemberRepository
    ) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(loyaltyMemberRepository, "loyaltyMemberRepository");
        this.settingsRepository = settingsRepository;
        this.loyaltyMemberRepository = loyaltyMemberRepository;

        // Starts as not skipped. startupLoginSkipped sets it to true, and nothing here resets it.
        skippedLogin = BehaviorSubject.createDefault(Boolean.FALSE);
    }

    public final SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    /**
     * Returns whether the app should show a startup login splash
     */
    @Override
    public Observable<StartupLoginState> getStartupLoginRequired() {

        // One holder per call, shared by every evaluation of that returned stream. It is null
        // until this stream returns Required, TRUE while that prompt is pending, and FALSE once
        // LoggedIn has been reported.
        final Ref.ObjectRef<Boolean> canLoginFromStartup = new Ref.ObjectRef<>();

        Observable<StartupLoginState> startupLoginState = (Observable<StartupLoginState>) Observable
                .combineLatest(this.settingsRepository.getSettings(),
                        this.loyaltyMemberRepository.getLoyaltyMember(),
                        this.skippedLogin,
                        new Function3() {
                            @Override
                            public Object apply(Object settingsValue, Object memberValue, Object skippedValue) {
                                Boolean skippedLogin = (Boolean) skippedValue;
                                Optional optional = (Optional) memberValue;
                                ApplicationSettings settings = (ApplicationSettings) settingsValue;

                                // Once skipped, or once a login after the startup prompt has been
                                // reported, the splash is not displayed again.
                                Intrinsics.checkNotNull(skippedLogin);
                                // This check must stay ahead of the member check: once the holder
                                // is FALSE, later logins or logouts on this stream never give
                                // LoggedIn or Required again.
                                if (skippedLogin || Intrinsics.areEqual(canLoginFromStartup.element, Boolean.FALSE)) {
                                    return StartupLoginState.NotRequired.INSTANCE;
                                }

                                // If there's a logged in user, we don't want to show the login
                                if (OptionalKt.get(optional) != null) {
                                    // LoggedIn is only reported for a member who appears after
                                    // this stream returned Required. A member already present on
                                    // the first evaluation gives NotRequired.
                                    if (Intrinsics.areEqual(canLoginFromStartup.element, Boolean.TRUE)) {
                                        // Clearing this makes LoggedIn a one-shot result; every
                                        // later evaluation stops at the first check and returns
                                        // NotRequired.
                                        canLoginFromStartup.element = Boolean.FALSE;
                                        // Success!
                                        return StartupLoginState.LoggedIn.INSTANCE;
                                    } else {
                                        return StartupLoginState.NotRequired.INSTANCE;
                                    }
                                }
                                // Otherwise, we're logged out
                                // See if the app was configured to show the login on startup

                                LoginMode loginMode = settings.getLoginMode();

                                // Only Startup prompts at launch. Enforce is also NotRequired
                                // here, even with no member.
                                if (Intrinsics.areEqual(loginMode, LoginMode.Disabled.INSTANCE) || Intrinsics.areEqual(loginMode, LoginMode.Menu.INSTANCE) || Intrinsics.areEqual(loginMode, LoginMode.Enforce.INSTANCE)) {
                                    // No login prompt on startup for these modes
                                    return StartupLoginState.NotRequired.INSTANCE;
                                } else if (Intrinsics.areEqual(loginMode, LoginMode.Startup.INSTANCE)) {
                                    // We are configured to show, but haven't logged in
                                    // Show the login
                                    canLoginFromStartup.element = Boolean.TRUE;
                                    return StartupLoginState.Required.INSTANCE;
                                } else {
                                    // Any other LoginMode fails the evaluation with
                                    // NoWhenBranchMatchedException.
                                    throw new NoWhenBranchMatchedException();
                                }

                            }

                        });
        // Only emit when the state changes
        return new ObservableDistinctUntilChanged(startupLoginState, Functions.identity(), ObjectHelper.equalsPredicate());
    }

    @Override
    public void startupLoginSkipped() {
        // After this, every evaluation returns NotRequired, whatever the member or mode.
        skippedLogin.onNext(true);
    }

}
