/*
 * Holds whether one cinema, identified by its id, has a feature available.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureCinemaAvailabilityEntity(
        val cinemaId: String,
        val isAvailable: Boolean
)
