package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * Receives the taps on the home page list.
 */
interface HomePageClickListener {
    fun onRecommendedFilmClick(film: HomePageFilmViewData)

    fun onWatchNowSessionClicked(session: WatchNowSession)

    fun onChangeCinemaClicked()

    fun onRetryClick()
}
