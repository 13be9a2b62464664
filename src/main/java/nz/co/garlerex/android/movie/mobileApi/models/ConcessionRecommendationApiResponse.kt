/*
 * Wraps the list of concessions the recommendation call returns.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionRecommendationApiResponse(val concessions: List<ConcessionRecommendationEntity>?)
