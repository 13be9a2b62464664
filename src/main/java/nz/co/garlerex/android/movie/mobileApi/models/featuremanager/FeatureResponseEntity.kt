/*
 * Groups a list of features with two version strings that may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureResponseEntity(
        val connectVersion: String?,
        val connectDisplayVersion: String?,
        val features: List<FeatureEntity>
)
