/*
 * Names a feature, flags whether its availability varies by cinema, and may list cinema ids.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureEntity(
        val name: String,
        val perCinemaAvailabilityCinemaIds: Array<String>?,
        val availabilityVariesByCinema: Boolean
)
