package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Recommended concessions at a cinema for the member of the loyalty session, without those that
 * can't be picked up or delivered when the order is pick-up or delivery only.
 */
data class ConcessionRecommendationRequest(
    val excludeUnavailablePickup: Boolean,
    val excludeUnavailableDelivery: Boolean,
    val cinemaId: String,
    val loyaltySessionToken: String?,
    val cinemaOperatorCode: String?
)
