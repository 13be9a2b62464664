package nz.co.garlerex.android.movie.abc.analytics.optin;

import unnamed.FilmDetailsModel2;

public interface AnalyticsOptInService {
    /**
     * Records the user's answer to the tracking prompt and applies it.
     */
    void allowToSendAnalytics(boolean allow);

    FilmDetailsModel2 checkAnalyticsTrackingOptIn();
}
