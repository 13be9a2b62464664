/*
 * Implements IResponse directly rather than extending Response: the result is ResponseCode, which
 * may be null, and Ratings is a non-null list.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.framework.model.ExperienceRating
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class GetExperienceRatingsResponse(
    val ResponseCode: ResultCode?,
    val ResponseMessage: String?,
    val Ratings: List<ExperienceRating>
) : IResponse {

    override fun getResult(): ResultCode? = ResponseCode
}
