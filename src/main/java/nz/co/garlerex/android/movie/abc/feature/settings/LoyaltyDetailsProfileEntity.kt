package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption

/**
 * The "myProfile" part of the display configuration; absent fields stay null.
 */
data class LoyaltyDetailsProfileEntity(
    @SerializedName("highlightedOption") val highlightedOption: Boolean?,
    @SerializedName("options") val options: List<LoyaltyDetailsOption>?
)
