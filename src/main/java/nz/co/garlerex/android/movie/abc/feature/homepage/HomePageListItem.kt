/*
 * Fixes the closed set of row kinds the home page list can hold; because the class is sealed, a
 * when over HomePageListItem can cover all six without an else branch.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement

/**
 * One row of the home page list.
 */
sealed class HomePageListItem

data class HomePageAdvertCarouselItem(val adverts: List<Advertisement>) : HomePageListItem()

data class HomePageCinemaPickerHeaderItem(val title: String, val cinemaName: String) : HomePageListItem()

data class HomePageWatchNowItem(val sessions: List<WatchNowSession>) : HomePageListItem()

data class HomePageHeaderItem(val title: String) : HomePageListItem()

data class HomePageRecommendedFilmItem(val film: HomePageFilmViewData) : HomePageListItem()

/**
 * The message can show with or without a retry button below it.
 */
data class HomePageRetryItem(val message: String, val showRetryButton: Boolean) : HomePageListItem()
