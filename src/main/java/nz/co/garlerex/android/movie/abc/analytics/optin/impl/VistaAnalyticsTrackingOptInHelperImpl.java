/*
 * Decides whether the app should show the analytics opt-in prompt and applies the stored choice to
 * the analytics service when no prompt is wanted. checkAnalyticsTrackingOptIn pairs the latest
 * settings with the prompt-already-shown flag. Each pair first runs a side effect that may set up
 * analytics from the stored opt-in. The same pair is then mapped to a Boolean that says whether to
 * prompt. allowToSendAnalytics handles the user's answer. It marks the prompt as shown, stores the
 * choice and sets up the service straight away with that choice.
 */
package nz.co.garlerex.android.movie.abc.analytics.optin.impl;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationDataRepository;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import unnamed.DispatchingAdapter;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VistaAnalyticsTrackingOptInHelperImpl implements AnalyticsOptInService {
    private final IAnalyticsService analyticsService;
    private final ApplicationDataRepository applicationDataRepository;
    private final SettingsRepository settingsRepository;

    @Inject
    public VistaAnalyticsTrackingOptInHelperImpl(SettingsRepository settingsRepository, ApplicationDataRepository applicationDataRepository, IAnalyticsService analyticsService) {
        Intrinsics.checkNotNull(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNull(applicationDataRepository, "applicationDataRepository");
        Intrinsics.checkNotNull(analyticsService, "analyticsService");
        this.settingsRepository = settingsRepository;
        this.applicationDataRepository = applicationDataRepository;
        this.analyticsService = analyticsService;
    }

    @Override
    public void allowToSendAnalytics(boolean allow) {
        // The prompt is recorded as shown together with the choice, so one answer covers both
        // flags. The service is then configured right away rather than on the next check.
        applicationDataRepository.showedAnalyticsTrackingPrompt();
        applicationDataRepository.optedInForAnalyticsTracking(allow);
        analyticsService.setupAnalyticsService(allow);
    }

    @Override
    public Observable checkAnalyticsTrackingOptIn() {

        // combineLatest emits nothing until both sources have emitted at least once. After that it
        // emits a (settings, prompt-shown) pair each time either source emits, so the returned
        // Observable can emit many times.
        Observable settingsAndAnalyticsPromptShown = Observables.INSTANCE.combineLatest(settingsRepository.getSettings(),
                applicationDataRepository.getHasShownAnalyticsTrackingPromptOnFirstLaunch());

        class OptInPredicate extends Lambda implements Function1 {
            public final Boolean invoke(Pair y) {
                Intrinsics.checkNotNull(y, "<name for destructuring parameter 0>");
                ApplicationSettings settings = (ApplicationSettings) y.component1();
                boolean promptShown = (Boolean) y.component2();
                // Worked case: tracking enabled, prompt on first launch enabled and prompt not yet
                // shown gives true. If either setting is off, or the shown flag is true, the
                // result is false.
                return settings.getEnableAnalyticsTracking() && settings.getEnableAnalyticsTrackingPromptOnFirstLaunch() && !promptShown;
            }

            @Override
            public Object invoke(Object value) {
                return this.invoke((Pair) value);
            }

            public OptInPredicate() {
                super(1);
            }
        }

        class SetupAnalyticsAction extends Lambda implements Function1 {
            public final void invoke(Pair y) {
                ApplicationSettings settings = (ApplicationSettings) y.component1();
                // Runs only when tracking is enabled and the first-launch prompt is disabled, so
                // analytics is set up from the stored opt-in without asking. With the prompt
                // enabled, setup is left to allowToSendAnalytics.
                if (settings.getEnableAnalyticsTracking() && !settings.getEnableAnalyticsTrackingPromptOnFirstLaunch()) {
                    analyticsService.setupAnalyticsService(VistaAnalyticsTrackingOptInHelperImpl.this.applicationDataRepository.getHasOptedInForAnalyticsTracking());
                }
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Pair) value);
                return Unit.INSTANCE;
            }

            public SetupAnalyticsAction() {
                super(1);
            }
        }
        Function1 setupAction = new SetupAnalyticsAction();
        DispatchingAdapter setupAdapter = new DispatchingAdapter(setupAction, 12);
        Consumer buffers = Functions.emptyConsumer();
        Action clock = Functions.EMPTY_ACTION;
        Action clock1 = Functions.EMPTY_ACTION;
        // ObservableDoOnEach takes the source, then onNext, onError, onComplete and
        // onAfterTerminate handlers. Only the onNext handler does work here; the other three are
        // no-ops, so errors and completion reach the subscriber unchanged.
        ObservableDoOnEach obs = new ObservableDoOnEach(settingsAndAnalyticsPromptShown,
                setupAdapter, buffers, clock, clock1);

        Function1 optInPredicate = new OptInPredicate();
        DispatchingAdapter optInPredicateAdapter = new DispatchingAdapter(optInPredicate, 13);
        // Each pair passes the setup side effect before it is mapped, so any setup has already
        // happened when the subscriber receives the prompt decision.
        return new ObservableMap(obs, optInPredicateAdapter);
    }
}
