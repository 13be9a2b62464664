package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * A session (showing) as the Mobile API lists it. soldOutStatus counts 0 (seats left), 1 (almost
 * full) and 2 (full).
 */
data class SessionEntity(
    val id: String?,
    val cinemaId: String?,
    val filmId: String?,
    val cinemaOperatorCode: String?,
    val showtime: DateTime?,
    val endTime: DateTime?,
    val screenName: String?,
    val attributeShortNames: Array<String>?,
    val soldOutStatus: Int?,
    val isDeliverable: Boolean?,
    val deliveryEndTime: DateTime?,
    val inSeatDeliveryFee: InSeatDeliveryFeeEntity?,
    val isConcessionOnly: Boolean?,
    val ticketLoyaltyPoints: Double?,
    val isAllocatedSeating: Boolean? = null
)
