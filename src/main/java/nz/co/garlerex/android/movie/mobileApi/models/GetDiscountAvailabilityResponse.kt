/*
 * Discount availability reply whose properties Gson maps to the capitalised names given in
 * SerializedName; when built in code, responseCode and errorDescription default to 0 and empty
 * text.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class GetDiscountAvailabilityResponse(
        @SerializedName("DiscountAvailabilities")
        val discountAvailabilities: List<DiscountAvailabilityItem>,
        @SerializedName("ResponseCode")
        val responseCode: Int = 0,
        @SerializedName("ErrorDescription")
        val errorDescription: String = "")
