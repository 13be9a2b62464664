/*
 * Sends two trailer events: one when the YouTube activity plays a trailer, and one when the rating
 * service submits a rating. Both carry the film id, title and current flow, and the rating event
 * also carries whether the trailer was liked.
 */
@file:JvmName("VistaAnalytics_ViewModelExtensionsKt")
@file:JvmMultifileClass

package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeIFrameActivity

fun YoutubeIFrameActivity.trackFilmTrailerPlayed(filmId: String, filmTitle: String) {
    analyticsService.trackEvent(PlayFilmTrailerAnalyticsEvent(analyticsService.flow, filmId, filmTitle))
}

fun RatingServiceImpl.trackFilmTrailerRatingSubmitted(filmId: String, filmTitle: String, liked: Boolean) {
    analyticsService.trackEvent(RateFilmTrailerAnalyticsEvent(analyticsService.flow, filmId, filmTitle, liked))
}
