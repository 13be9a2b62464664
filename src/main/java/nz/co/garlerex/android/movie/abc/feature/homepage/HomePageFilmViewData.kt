package nz.co.garlerex.android.movie.abc.feature.homepage

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

/**
 * A recommended film card. The average rating and its maximum are null when ratings are hidden.
 */
data class HomePageFilmViewData(
    val title: String,
    val landscapePosterUrl: String,
    val landscapeFallbackUrl: String,
    val averageRating: String?,
    val maxRatingScore: String?,
    val censorRating: String?,
    val censorRatingCdnUrl: CdnUrl?,
    val filmId: String
)
