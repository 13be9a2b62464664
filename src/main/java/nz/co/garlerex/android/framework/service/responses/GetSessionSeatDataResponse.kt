/*
 * Holds a session seat data reply with the result code, order, theatre seat layout, a flag for
 * unallocated seats and an error description.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.Order

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class GetSessionSeatDataResponse (
    @SerializedName("Result") val result: ResultCode?,
    @SerializedName("Order") val order: Order?,
    @SerializedName("SeatLayoutData") val seatLayoutData: Theatre?,
    @SerializedName("SeatsNotAllocated") val seatsNotAllocated: Boolean?,
    @SerializedName("ErrorDescription") val errorDescription: String?
)
