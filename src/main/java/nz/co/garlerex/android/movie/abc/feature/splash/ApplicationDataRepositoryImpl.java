/*
 * Bridges SharedPreferencesUserSettings to observables used in startup decisions. The three
 * BehaviorSubjects start empty, so subscribers receive nothing until init copies the stored values
 * in. Each setter that has a matching subject writes the setting first and then emits the new
 * value. Analytics opt-in and the main flow have no subject and are read from or written to the
 * settings directly.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.Date;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public final class ApplicationDataRepositoryImpl implements ApplicationDataRepository {
    private final SharedPreferencesUserSettings preferencesUserSettings = SharedPreferencesUserSettings.INSTANCE;
    /**
     * Created with no default value, so getHasShownStartupCinemaSelection emits nothing before
     * init runs.
     */
    private final BehaviorSubject hasShownStartupCinemaSelectionSubject = BehaviorSubject.create();
    private final BehaviorSubject lastUpdatePromptDisplayDateSubject = BehaviorSubject.create();
    private final BehaviorSubject hasShownAnalyticsTrackingPromptOnFirstLaunchSubject = BehaviorSubject.create();

    @Override
    public Observable getHasShownAnalyticsTrackingPromptOnFirstLaunch() {
        return hasShownAnalyticsTrackingPromptOnFirstLaunchSubject;
    }

    @Override
    public Observable getHasShownStartupCinemaSelection() {
        return hasShownStartupCinemaSelectionSubject;
    }

    @Override
    public boolean getHasOptedInForAnalyticsTracking() {
        return preferencesUserSettings.hasOptedInForAnalyticsTracking();
    }

    @Override
    public MainFlow getLastNavigateMainFlow() {
        return preferencesUserSettings.getNavigatedMainFlow();
    }

    @Override
    public Observable getLastUpdatePromptDisplayDate() {
        return lastUpdatePromptDisplayDateSubject;
    }

    @Override
    public void init() {
        // Call init before relying on the observables; calling it again re-emits the current
        // stored values to every subscriber.
        hasShownStartupCinemaSelectionSubject.onNext(preferencesUserSettings.getHasShownFilter());
        lastUpdatePromptDisplayDateSubject.onNext(preferencesUserSettings.getCancelUpgradeTime());
        hasShownAnalyticsTrackingPromptOnFirstLaunchSubject.onNext(preferencesUserSettings.hasShownAnalyticsTrackingPromptOnFirstLaunch());
    }

    @Override
    public void saveNavigatedMainFlow(MainFlow mainFlow) {
        Intrinsics.checkNotNullParameter(mainFlow, "mainFlow");
        preferencesUserSettings.setNavigatedMainFlow(mainFlow);
    }

    @Override
    public void showedAnalyticsTrackingPrompt() {
        preferencesUserSettings.setHasShownAnalyticsTrackingPromptOnFirstLaunch(Boolean.TRUE);
        hasShownAnalyticsTrackingPromptOnFirstLaunchSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void showedStartupCinemaSelection() {
        // The setting is written before the emission, so a subscriber reacting to TRUE already
        // finds the persisted value.
        preferencesUserSettings.setHasShownFilter(true);
        hasShownStartupCinemaSelectionSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void optedInForAnalyticsTracking(boolean z) {
        // Only persisted: no observable exists for this value, so readers call
        // getHasOptedInForAnalyticsTracking instead.
        preferencesUserSettings.setHasOptedInForAnalyticsTracking(z);
    }

    @Override
    public void saveLastUpdatePromptDisplayDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        preferencesUserSettings.setRespondUpgradeTime(date);
        // Pushing the date to the subject lets current subscribers see it without another init.
        lastUpdatePromptDisplayDateSubject.onNext(date);
    }
}
