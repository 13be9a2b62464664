/*
 * Holds one nullable name and value pair; RegionEntity keeps an array of these as overrides.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class SettingEntity(
        @SerializedName("name") val name: String?,
        @SerializedName("value") val value: String?
)
