/*
 * Carries a loyalty session token and a territory id for a recommendation request; either may be
 * null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class FilmRecommendationRequest(val loyaltySessionToken: String?, val territoryId: String?)
