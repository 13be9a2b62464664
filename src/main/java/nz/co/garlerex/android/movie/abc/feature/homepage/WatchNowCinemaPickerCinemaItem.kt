package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * One row of the watch-now picker list: a heading or a cinema.
 */
sealed class WatchNowCinemaPickerItem

data class WatchNowCinemaPickerHeaderItem(val title: String) : WatchNowCinemaPickerItem()

data class WatchNowCinemaPickerCinemaItem(val cinema: CinemaPickerViewData) : WatchNowCinemaPickerItem()
