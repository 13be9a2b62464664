/*
 * Contract for the cinema picker screen: call initialize, push search text and cinema clicks in,
 * and observe site groups, loading state, errors and dismissal.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import io.reactivex.Observable;

public interface WatchNowCinemaPickerViewModel {
    void initialize();

    Observable getDismissEvent();

    Observable getSiteGroupsView();

    Observable isLoading();

    Observable getError();

    void setSearchQuery(String query);

    void onCinemaClicked(CinemaPickerViewData cinema);
}
