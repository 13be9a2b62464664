/*
 * Carries one recommended cinema's id, which may be null, unlike CinemaRecommendation.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class CinemaRecommendationEntity (
        val id: String?
)
