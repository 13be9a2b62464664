package nz.co.garlerex.android.movie.abc.service.restbooking

import com.google.gson.annotations.SerializedName

/**
 * Marks a booking at a cinema as collected ("Start my order"); the answer carries the pick-up
 * number.
 */
data class MarkBookingAsCollectedRequest(
    @SerializedName("CinemaId") val cinemaId: String,
    @SerializedName("BookingNumber") val bookingNumber: String?,
    @SerializedName("IsCollected") val isCollected: Boolean,
    @SerializedName("OptionalClientName") val optionalClientName: String,
    @SerializedName("OptionalClientId") val optionalClientId: String?,
    @SerializedName("OptionalClientClass") val optionalClientClass: String?
)
