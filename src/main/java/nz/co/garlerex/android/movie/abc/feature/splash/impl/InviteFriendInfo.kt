/*
 * Holds a booking tag, a session and a seat-first ordering flag as one value.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl

import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.abc.models.Session

data class InviteFriendInfo(val tagInfo: BookingTagInfo, val session: Session, val seatFirstOrdering: Boolean)
