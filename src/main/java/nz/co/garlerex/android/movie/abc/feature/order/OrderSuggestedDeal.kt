package nz.co.garlerex.android.movie.abc.feature.order

/**
 * A deal the server suggests for the order; excludesExistingDealsAvailable counts how many more
 * times it can still be taken.
 */
data class OrderSuggestedDeal(
    val id: String,
    val description: String?,
    val dealImageId: String?,
    val limitPerOrder: Int?,
    val requiresLoyalty: Boolean,
    val requiresVoucher: Boolean,
    val excludesExistingDeals: Boolean,
    var excludesExistingDealsAvailable: Int?
)
