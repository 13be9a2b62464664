/*
 * A concession and its count, sent as ItemId and Quantity.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DealSuggestionItem(
    @SerializedName("ItemId") val itemId: String?,
    @SerializedName("Quantity") val quantity: Int
)
