/*
 * Turns the latest settings and user session token into a LoginStatus stream and suppresses
 * repeated values. With no session, Enforce mode yields STATUS_LOGIN_REQUIRED and the other three
 * known modes yield STATUS_LOGGED_OUT. With a session, Enforce yields STATUS_LOGGED_IN_ENFORCED
 * once while hasJustLoggedIn is set, then STATUS_LOGGED_IN. The flag is instance state, so every
 * stream returned by getLoginActionRequired reads and writes the same value.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.BiFunction;

public final class UserLoginStatusServiceImpl implements UserLoginStatusService {
    private final SettingsRepository settingsRepository;
    private final UserSessionManager userSessionManager;
    /**
     * Set by the constructor and by each logged-out Enforce emission; cleared by the next
     * logged-in emission under Enforce.
     */
    private boolean hasJustLoggedIn;

    @Override
    public Observable getLoginActionRequired() {
        Observable settings = this.settingsRepository.getSettings();

        Observable userSessionToken = this.userSessionManager.getUserSessionToken();

        // combineLatest waits until both sources have emitted once, then re-runs on each new value
        // from either.
        Observable loginAction = Observable
                .combineLatest(settings, userSessionToken, new BiFunction() {
                    @Override
                    public final Object apply(Object settingsValue, Object sessionValue) {
                        Optional optionalUserSession = (Optional) sessionValue;
                        ApplicationSettings applicationSettings = (ApplicationSettings) settingsValue;
                        LoginStatus loginStatus;
                        if (OptionalKt.get(optionalUserSession) == null) {
                            LoginMode loginMode = applicationSettings.getLoginMode();
                            LoginStatus status;
                            // A LoginMode other than the four checked here throws
                            // NoWhenBranchMatchedException and fails the stream.
                            if (!Intrinsics.areEqual(loginMode, LoginMode.Disabled.INSTANCE) && !Intrinsics.areEqual(loginMode, LoginMode.Menu.INSTANCE) && !Intrinsics.areEqual(loginMode, LoginMode.Startup.INSTANCE)) {
                                if (!Intrinsics.areEqual(loginMode, LoginMode.Enforce.INSTANCE)) {
                                    throw new NoWhenBranchMatchedException();
                                }

                                // Arms the one-time enforced status for the next logged-in
                                // emission.
                                UserLoginStatusServiceImpl.this.hasJustLoggedIn = true;
                                status = LoginStatus.STATUS_LOGIN_REQUIRED;
                            } else {
                                status = LoginStatus.STATUS_LOGGED_OUT;
                            }

                            loginStatus = KotlinExtensionsKt.getExhaustive(status);
                        } else {
                            if (applicationSettings.getLoginMode() instanceof LoginMode.Enforce) {
                                // Trace: a user who starts logged in under Enforce still has the
                                // flag set by the constructor, so the first status is
                                // STATUS_LOGGED_IN_ENFORCED. A logout and login under Enforce
                                // gives it again. Logged-in emissions in other modes leave the
                                // flag unchanged.
                                if (UserLoginStatusServiceImpl.this.hasJustLoggedIn) {
                                    UserLoginStatusServiceImpl.this.hasJustLoggedIn = false;
                                    loginStatus = LoginStatus.STATUS_LOGGED_IN_ENFORCED;
                                } else {
                                    loginStatus = LoginStatus.STATUS_LOGGED_IN;
                                }
                            } else {
                                loginStatus = LoginStatus.STATUS_LOGGED_IN;
                            }
                        }
                        return loginStatus;
                    }
                });
        // Only emit when the status changes
        return new ObservableDistinctUntilChanged(loginAction, Functions.identity(), ObjectHelper.equalsPredicate());
    }

    public final SettingsRepository getSettingsRepository() {
        return this.settingsRepository;
    }

    public final UserSessionManager getUserSessionManager() {
        return this.userSessionManager;
    }

    @Inject
    public UserLoginStatusServiceImpl(SettingsRepository settingsRepository, UserSessionManager userSessionManager) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
        this.settingsRepository = settingsRepository;
        this.userSessionManager = userSessionManager;
        this.hasJustLoggedIn = true;
    }
}
