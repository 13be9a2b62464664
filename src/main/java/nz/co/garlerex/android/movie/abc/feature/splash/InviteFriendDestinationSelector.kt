/*
 * Picks the invite-friend screen from the third component of InviteFriendInfo: true opens the seat
 * map and false opens the ticket list.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendInfo

internal object InviteFriendDestinationSelector : (
    InviteFriendInfo
) -> MainRootDestination by ({
    val (_, _, skipTicketList) = it
    when (skipTicketList) {
        true -> MainRootDestination.InviteFriendSeatMap.INSTANCE
        false -> MainRootDestination.InviteFriendTicketList.INSTANCE
    }
})
