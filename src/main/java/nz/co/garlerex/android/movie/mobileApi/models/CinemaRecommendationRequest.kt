/*
 * Pairs a required loyalty session token with an optional territory id for requesting cinema
 * recommendations.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class CinemaRecommendationRequest (
        val loyaltySessionToken: String,
        val territoryId: String?
)
