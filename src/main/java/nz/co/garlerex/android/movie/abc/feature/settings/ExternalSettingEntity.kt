/*
 * Setting with a fixed identifier and a value that can be reassigned.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

data class ExternalSettingEntity (
        val ID: String,
        var Value: String
)
