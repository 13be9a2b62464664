/*
 * Holds the tickets found for a barcode, along with an error description and a raw integer
 * response code.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.TicketTypeConnectEntity

data class GetTicketsForBarcodeResponse(
        val ResponseCode: Int,
        val ErrorDescription: String?,
        val Tickets: List<TicketTypeConnectEntity>?
) : IResponse {
        /**
         * Maps the raw Int code to a ResultCode with findByAbbr on every call.
         */
        override fun getResult(): ResultCode = ResultCode.findByAbbr(ResponseCode)
}
