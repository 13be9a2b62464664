package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * A plain ticket row: how many are picked and whether one more may be.
 */
data class TicketActionTypeNormal(
    val quantity: Int,
    val incrementState: TicketStepperState
) : TicketActionType()

data class TicketActionTypeThirdParty(
    val selectedTickets: List<TicketListSelectedThirdPartyData>,
    val incrementState: TicketStepperState
) : TicketActionType()

data class TicketActionTypeSubscription(
    val selectedTickets: List<TicketListSelectedSubscriptionData>,
    val incrementState: TicketStepperState
) : TicketActionType()

/**
 * A row that only invites the user to sign in.
 */
object TicketActionTypeTeaser : TicketActionType()
