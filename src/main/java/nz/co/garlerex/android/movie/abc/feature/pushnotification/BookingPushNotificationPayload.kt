/*
 * Gson maps the JSON keys BookingId, CinemaId and ParentBookingId onto these nullable strings,
 * leaving null for any absent key.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import com.google.gson.annotations.SerializedName

data class BookingPushNotificationPayload(
        @SerializedName("BookingId") val bookingId: String?,
        @SerializedName("CinemaId") val cinemaId: String?,
        @SerializedName("ParentBookingId") val parentBookingId: String?
)
