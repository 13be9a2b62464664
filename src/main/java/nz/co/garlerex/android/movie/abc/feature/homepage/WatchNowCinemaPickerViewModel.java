package nz.co.garlerex.android.movie.abc.feature.homepage;

import unnamed.rz3;

public interface WatchNowCinemaPickerViewModel {
    void initialize();

    rz3 getDismissEvent();

    rz3 getSiteGroupsView();

    rz3 isLoading();

    rz3 getError();

    void setSearchQuery(String query);

    void onCinemaClicked(CinemaPickerViewData cinema);
}
