package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.TicketTypeConnectEntity

/**
 * The ticket types on sale for a session, from the legacy ticketing service.
 */
data class GetTicketsForSessionResponse(
    val ResponseCode: ExtendedResultCode,
    val ErrorDescription: String?,
    val Tickets: List<TicketTypeConnectEntity>
) : IResponse {

    override fun getResult(): ResultCode = ResultCode.findByAbbr(ResponseCode.value)
}
