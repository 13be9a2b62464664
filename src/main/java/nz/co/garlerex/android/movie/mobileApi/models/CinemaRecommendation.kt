/*
 * Holds one recommended cinema's identifier, which can never be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class CinemaRecommendation (
        // Cinema ID
        val id: String
)
