/*
 * Describes a region by id, code, film territory code and display name, each nullable and mutable,
 * with optional setting overrides.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * Because settingOverrides is an Array, the data-class equals and hashCode compare it by
 * reference, not by contents.
 */
data class RegionEntity(@SerializedName("id") var id: String?,
                        @SerializedName("code") var code: String?,
                        @SerializedName("filmTerritoryCode") var filmTerritoryCode: String?,
                        @SerializedName("displayName") var displayName: String?,
                        @SerializedName("settingOverrides") var settingOverrides: Array<SettingEntity>? = null)
