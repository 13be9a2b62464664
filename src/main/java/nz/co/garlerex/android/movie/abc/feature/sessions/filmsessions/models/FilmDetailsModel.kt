/*
 * Holds the film header state as either loaded Data, which doubles as a title header with a censor
 * rating, or the Empty placeholder.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

sealed class FilmDetailsModel {
    /**
     * Subtitle defaults to blank so callers may omit it; isBookmarked is nullable, so null is a
     * third state beside true and false.
     */
    data class Data(
        val filmId: String,
        val people: String,
        val openingDate: String,
        val summary: String,
        val filmDetails: String,
        val isBookmarked: Boolean?,
        val rating: FilmDetailsRatingsModel,
        override val title: String,
        override val subtitle: String = "",
        override val censorRating: String,
        override val censorRatingCdnUrl: CdnUrl?
    ) : FilmDetailsModel(), TitleHeaderModel

    object Empty : FilmDetailsModel()
}
