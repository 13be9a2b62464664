/*
 * Implements IResponse with a non-null ResponseCode as the result and an optional message.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class SubmitRatingResponse(
    val ResponseCode: ResultCode,
    val ResponseMessage: String?
) : IResponse {

    override fun getResult(): ResultCode = ResponseCode
}
