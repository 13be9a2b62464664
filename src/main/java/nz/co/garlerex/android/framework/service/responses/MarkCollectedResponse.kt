/*
 * Gson-mapped result of a mark-collected call: a ResultCode plus an optional pickup number and
 * error description, read from capitalised JSON keys.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class MarkCollectedResponse(

    @SerializedName("ErrorDescription")
    val errorDescription: String?,

    @SerializedName("PickupNumber")
    val pickupNumber: String?,

    @SerializedName("Result")
    val result: ResultCode
)
