package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel

/**
 * The sessions of one row with the attributes that all of them share.
 */
data class SessionGroup(
    val commonAttributes: List<SessionAttributeModel>,
    val sessions: List<SessionModel>
)
