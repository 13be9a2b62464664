/*
 * Holds the cinema header state as either loaded Data, which also serves as a title header, or the
 * Empty placeholder.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models

import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

sealed class CinemaDetailsModel {
    data class Data(
        val cinemaId: String,
        val message: String,
        val callVisible: Boolean,
        val messageVisible: Boolean,
        override val title: String
    ) : CinemaDetailsModel(), TitleHeaderModel {
        /**
         * Cinema headers show only a title, so the other header fields are fixed blank or null.
         */
        override val subtitle = ""
        override val censorRating = ""
        override val censorRatingCdnUrl: CdnUrl? = null
    }

    object Empty : CinemaDetailsModel()
}
