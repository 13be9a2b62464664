package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A ticket type on sale for a session, as the Mobile API sends it. Every field has a default, so
 * keys missing from the JSON keep these values.
 */
data class TicketTypeMobileApiEntity(
        var cinemaId: String? = null,
        var ticketTypeCode: String? = null,
        var areaCategoryCode: String? = null,
        var headOfficeGroupingCode: String? = null,
        var description: String? = null,
        var descriptionAlt: String? = null,
        var longDescription: String? = null,
        var priceInCents: Long = 0,
        var taxInCents: Long? = null,
        var isChildTicket: Boolean = false,
        var isPackageTicket: Boolean = false,
        var isComplimentaryTicket: Boolean = false,
        var isRedemptionTicket: Boolean = false,
        var isAvailableForLoyaltyMembersOnly: Boolean = false,
        var isAvailableAsLoyaltyRecognitionOnly: Boolean = false,
        var isShowToNonLoyaltyMembers: Boolean = false,
        var quantityAvailablePerOrder: Int? = null,
        var loyaltyRecognitionId: String? = null,
        var loyaltyBalanceTypeId: String? = null,
        var loyaltyQuantityAvailable: Long? = null,
        var loyaltyPointsCost: Double? = null,
        var surchargeAmount: Long? = null,
        var isThirdPartyMemberTicket: Boolean? = false,
        var thirdPartyMembershipName: String? = null,
        var displaySequence: Int? = null,
        var optionalBarcode: String? = null,
        var optionalBarcodePin: String? = null,
        var isSubscriptionTicket: Boolean = false,
        var subscriptionIds: List<Int>? = null,
        var bookingFee: TicketTypeBookingFee? = null,
        var packageContent: PackageContentMobileApiEntity? = null,
        var discountsAvailable: List<ItemDiscountMobileApiEntity>? = null,
        var loyaltyPriceCalculation: LoyaltyPriceCalculationApiEntity? = null
)
