package nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings

import unnamed.TrailerRating

/**
 * The ratings block of a film's details: the average of all ratings, the member's own rating and
 * their rating of the trailer. Texts are blank where a rating is not shown.
 */
data class FilmDetailsRatingsModel(
    val averageRating: String,
    val averageRatingOutOf: String,
    val averageRatingCount: String,
    val userRating: String,
    val userRatingOutOf: String,
    val trailerRating: TrailerRating,
    val isAdvanceSale: Boolean,
    val showAverageRating: Boolean,
    val filmRatingEnabled: Boolean,
    val trailerRatingEnabled: Boolean
)
