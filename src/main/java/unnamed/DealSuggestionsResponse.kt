/*
 * Reads the deal suggestions reply, whose Result, ErrorDescription and DealSuggestions fields may
 * each be absent and then read as null. getResult exposes resultCode through IResponse.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.framework.service.responses.IResponse
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class DealSuggestionsResponse(
    @SerializedName("Result") val resultCode: ResultCode?,
    @SerializedName("ErrorDescription") val errorDescription: String?,
    @SerializedName("DealSuggestions") val suggestedDeals: Array<SuggestedDealV1>?
) : IResponse {

    override fun getResult(): ResultCode? = resultCode
}
