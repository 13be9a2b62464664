/*
 * Holds loyalty settings parsed with Gson, where each field's serialized name matches its Kotlin
 * property name exactly.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent setting is held as null rather than a default, and callers
 * must choose their own fallback.
 */
data class LoyaltySettingsMobileApiEntity (
        @SerializedName("allowMultiplePreferredComplexes")
        val allowMultiplePreferredComplexes: Boolean?,
        @SerializedName("allowUserPreferenceSelection")
        val allowUserPreferenceSelection: Boolean?,
        @SerializedName("allowSignInToMultipleMemberships")
        val allowSignInToMultipleMemberships: Boolean?,
        @SerializedName("isPinNumberRequired")
        val isPinNumberRequired: Boolean?,
        @SerializedName("numOfMonthsBeforePointsExpiry")
        val numOfMonthsBeforePointsExpiry: Int?,
        @SerializedName("displayAverageCustomerRatings")
        val displayAverageCustomerRatings: Boolean?
)
