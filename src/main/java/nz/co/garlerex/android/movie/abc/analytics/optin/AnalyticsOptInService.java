/*
 * Records the user's analytics choice and reports whether to prompt for it.
 */
package nz.co.garlerex.android.movie.abc.analytics.optin;

import io.reactivex.Observable;

public interface AnalyticsOptInService {
    void allowToSendAnalytics(boolean allow);

    Observable<Boolean> checkAnalyticsTrackingOptIn();
}
