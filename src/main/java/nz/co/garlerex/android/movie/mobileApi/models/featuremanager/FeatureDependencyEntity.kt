/*
 * Pairs a dependency name with its required version, either of which may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureDependencyEntity(
        val name: String?,
        val requiredVersion: String?
)
