package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.models.Session

/**
 * The sessions that fall on one business day, in showtime order.
 */
data class SessionBusinessDayGroup(
    val businessDay: BusinessDateComponent,
    val sessions: List<Session>
)
