package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.Date;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;

import unnamed.FilmDetailsModel2;

/**
 * Launch flags and dates kept across launches, with stream views of some of them.
 */
public interface ApplicationDataRepository {
    FilmDetailsModel2 getHasShownAnalyticsTrackingPromptOnFirstLaunch();

    FilmDetailsModel2 getHasShownStartupCinemaSelection();

    boolean getHasOptedInForAnalyticsTracking();

    MainFlow getLastNavigateMainFlow();

    FilmDetailsModel2 getLastUpdatePromptDisplayDate();

    void init();

    void saveNavigatedMainFlow(MainFlow mainFlow);

    void showedAnalyticsTrackingPrompt();

    void showedStartupCinemaSelection();

    void optedInForAnalyticsTracking(boolean z);

    void saveLastUpdatePromptDisplayDate(Date date);
}
