/*
 * Immutable suggested deal in an order response, with eligibility flags and integer limits.
 */
package nz.co.garlerex.android.framework.service.responses

/**
 * Only hopk is declared nullable; every other field is non-null.
 */
data class OrderSuggestedDealV2Entity (
    val id: String,
    val description: String,
    val isSeasonPass: Boolean,
    val isTicketUpgrade: Boolean,
    val limitPerOrder: Int,
    val requiresLoyalty: Boolean,
    val requiresVoucher: Boolean,
    val excludesExistingDeals: Boolean,
    val excludesExistingDealsAvailable: Int,
    val hopk: String?
)
