/*
 * A suggested deal read by Gson, each property filled from the JSON key named in its annotation
 * rather than from the property's own name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties stay null when their key is absent from the JSON.
 */
data class SuggestedDealV1(
    @SerializedName("DealDefinitionId") val id: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("LimitPerOrder") val limitPerOrder: Int?,
    @SerializedName("RequiresLoyalty") val requiresLoyalty: Boolean,
    @SerializedName("RequiresVoucher") val requiresVoucher: Boolean,
    @SerializedName("ExcludesExistingDeals") val excludesExistingDeals: Boolean,
    @SerializedName("ExcludesExistingDealsAvailable") val excludesExistingDealsAvailable: Int?,
    @SerializedName("HOPK") val hopk: String?
)
