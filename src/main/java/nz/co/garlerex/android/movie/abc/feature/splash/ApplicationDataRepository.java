/*
 * Contract for data kept across launches: the analytics prompt and opt-in, startup cinema
 * selection, the last navigated main flow, and the last update prompt date, with init loading
 * stored values into the observables.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.Date;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;

import io.reactivex.Observable;

public interface ApplicationDataRepository {
    Observable getHasShownAnalyticsTrackingPromptOnFirstLaunch();

    Observable getHasShownStartupCinemaSelection();

    boolean getHasOptedInForAnalyticsTracking();

    MainFlow getLastNavigateMainFlow();

    Observable getLastUpdatePromptDisplayDate();

    void init();

    void saveNavigatedMainFlow(MainFlow mainFlow);

    void showedAnalyticsTrackingPrompt();

    void showedStartupCinemaSelection();

    void optedInForAnalyticsTracking(boolean z);

    void saveLastUpdatePromptDisplayDate(Date date);
}
