/*
 * Pairs a film's title and CDN image with its session list for one display row.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

data class FilmRowImageViewModel(
    val filmTitle: String,
    val filmImageUrl: CdnUrl,
    val sessions: List<SessionModel>
)
