/*
 * Wraps the recommended cinemas; the list itself is nullable, so callers must handle its absence.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class CinemaRecommendationApiResponse (
        val cinemas: List<CinemaRecommendationEntity>?
)
