package unnamed

/**
 * A discount offered on a ticket type, as kept beside the stored ticket types.
 */
data class DiscountStorageModel(
    val code: String?,
    val description: String?,
    val priceToUseInCents: Int,
    val loyaltyPointsCost: Double,
    val isLoyaltyOnly: Boolean,
    val maxAvailable: Int?,
    val ticketCode: String?
)
