package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealSuggestionItem

/**
 * A concession of the order taken with a deal; a parent item lists its chosen alternates, each
 * linked back by parentSaleItemId.
 */
data class GetDealSuggestionsConcession(
    var itemId: String? = null,
    var quantity: Int = 0,
    var parentSaleItemId: String? = null,
    var childAlternateItems: Array<GetDealSuggestionsConcession>? = null
) {
    fun toApiModel() = DealSuggestionItem(itemId, quantity)
}
