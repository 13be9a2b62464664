/*
 * Holds a cinema id and a connectapitoken, which Gson writes under the JSON keys shown.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class PaymentMethodsRequest(
        @SerializedName("cinemaId")
        val cinemaId: String,
        @SerializedName("connectapitoken")
        val connectapitoken: String)
