/*
 * Defines the contract between the home page screen and its view model: streams the screen
 * subscribes to for content, load status and navigation, and calls the screen makes for setup,
 * refresh, teardown and taps.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import com.google.common.base.Optional;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;

import io.reactivex.Observable;

/**
 * The streams the home page shows and the taps it hands back.
 */
public interface HomePageViewModel {
    Observable<List<Advertisement>> getAdvertisements();

    Observable<List<HomePageFilmViewData>> getRecommendedFilms();

    /**
     * Optional lets this stream report that no cinema name is set without emitting null, which
     * RxJava 2 streams do not allow.
     */
    Observable<Optional<String>> getCinemaName();

    Observable<List<WatchNowSession>> getWatchNowSessions();

    Observable<HomePageStatus> getStatus();

    Observable<HomePageNavigation> getNavigation();

    Observable<String> getWatchMoreButtonTitle();

    void initialize();

    void refresh();

    void clearDisposable();

    void onWatchNowCinemaPickerClicked();

    void onRecommendedFilmClicked(HomePageFilmViewData film);

    void onRecommendedFilmsFooterClicked();

    void onWatchNowSessionClicked(WatchNowSession session);
}
