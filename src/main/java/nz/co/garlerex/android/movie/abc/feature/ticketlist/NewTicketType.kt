package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * A ticket type as the ticket list shows it, built from a TicketType by TicketTypeListBuilder.
 */
data class NewTicketType(
    val ticketTypeCode: String,
    val description: String,
    val longDescription: String?,
    val maxQuantity: Int,
    val isThirdPartyTicket: Boolean,
    val breakdown: PriceBreakdown,
    val barcodeDescription: String?,
    val loyaltyRecognitionId: String?,
    val loyaltyBalanceTypeId: String?,
    val areaCategoryCode: String?,
    val isDefaultLoyaltyBalanceType: Boolean,
    val isRedemptionTicket: Boolean,
    val showToNonMember: Boolean,
    val isSubscriptionTicket: Boolean,
    val displaySequence: Int,
    val discount: ItemDiscount?,
    val loyaltyPriceCalculation: TicketLoyaltyPriceCalculation?,
    val savedInCents: Int?,
    val subscriptionIds: List<Int>?
) {
    val loyaltyPointsCost: Double?
        get() = breakdown.fullPrice.points?.toDouble()

    /**
     * The same key as TicketType.uniqueTicketTypeId of the ticket type it was built from.
     */
    val uniqueTicketTypeId: String
        get() = listOf(ticketTypeCode, loyaltyRecognitionId, barcodeDescription, discount?.code)
            .joinToString("|") { it.orEmpty() }
}
