/*
 * Converts ticket types from two server formats into app models: a Mobile API entity becomes a
 * storage row or a domain TicketType, and a legacy ticketing entity becomes a domain TicketType.
 * The public mappers return null instead of throwing when required fields are missing, so callers
 * must filter out nulls. The private helpers map package contents and legacy discounts and are
 * used only by the mappers here. For discounts, the Mobile API mapper hands each one the default
 * balance type id, while the legacy mapper works out a flag per discount itself.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.mobileApi.models.PackageContentMobileApiEntity
import nz.co.garlerex.android.movie.mobileApi.models.TicketTypeMobileApiEntity
import unnamed.Discount
import unnamed.PackageContentConnectEntity
import unnamed.TicketTypeConnectEntity
import unnamed.TicketTypeStorageModel

/**
 * The row kept for a Mobile API ticket type, or null when it lacks the code, description or
 * cinema that a row needs.
 */
fun TicketTypeMobileApiEntity.mapToModel(sessionId: String): TicketTypeStorageModel? {
    // Each of these three returns drops the whole ticket type; the nullable counts, costs and
    // flags further down are defaulted instead, e.g. a null surchargeAmount is stored as 0.
    val code = ticketTypeCode ?: return null
    val text = description ?: return null
    val cinema = cinemaId ?: return null
    // Arguments are positional, so their order must follow the storage model's constructor; the
    // null after optionalBarcodePin fills a slot that no entity field supplies.
    return TicketTypeStorageModel(
        code, areaCategoryCode, text, isPackageTicket, isRedemptionTicket, isComplimentaryTicket, priceInCents,
        thirdPartyMembershipName, isThirdPartyMemberTicket ?: false, surchargeAmount ?: 0,
        isAvailableForLoyaltyMembersOnly, isAvailableAsLoyaltyRecognitionOnly, loyaltyRecognitionId,
        loyaltyBalanceTypeId, loyaltyQuantityAvailable ?: 0, loyaltyPointsCost ?: 0.0, quantityAvailablePerOrder ?: 0,
        optionalBarcode, optionalBarcodePin, null, sessionId, cinema, displaySequence ?: 0,
        isShowToNonLoyaltyMembers, bookingFee?.FinalPriceInCents, isSubscriptionTicket, subscriptionIds.orEmpty()
    )
}

/**
 * The domain ticket type, or null when the ticket type code is missing. Discounts in the
 * member's default balance type are marked as such.
 */
fun TicketTypeMobileApiEntity.mapToDomain(sessionId: String, defaultBalanceTypeId: String?): TicketType? {
    // Only the code is required here: a ticket with no description or cinema still maps, though
    // mapToModel would drop it.
    val code = ticketTypeCode ?: return null
    // isDefaultLoyaltyBalanceType needs a non-null default id, so a ticket with no balance type is
    // not marked default when the member has none either; default "A" with ticket "A" gives true.
    return TicketType(
        cinemaId = cinemaId,
        sessionId = sessionId,
        ticketTypeCode = code,
        areaCategoryCode = areaCategoryCode,
        headOfficeGroupingCode = headOfficeGroupingCode,
        description = description,
        longDescription = longDescription,
        priceInCents = priceInCents,
        loyaltyQuantityAvailable = loyaltyQuantityAvailable,
        loyaltyPointsCost = loyaltyPointsCost,
        quantityAvailablePerOrder = quantityAvailablePerOrder,
        isAvailableAsLoyaltyRecognitionOnly = isAvailableAsLoyaltyRecognitionOnly,
        isAvailableForLoyaltyMembersOnly = isAvailableForLoyaltyMembersOnly,
        loyaltyRecognitionId = loyaltyRecognitionId,
        loyaltyBalanceTypeId = loyaltyBalanceTypeId,
        isDefaultLoyaltyBalanceType = defaultBalanceTypeId != null && loyaltyBalanceTypeId == defaultBalanceTypeId,
        surchargeAmount = surchargeAmount,
        isThirdPartyMemberTicket = isThirdPartyMemberTicket,
        thirdPartyMembershipName = thirdPartyMembershipName,
        isPackage = isPackageTicket,
        isComplimentary = isComplimentaryTicket,
        isRedemption = isRedemptionTicket,
        barcode = optionalBarcode,
        barcodePin = optionalBarcodePin,
        isSubscriptionTicket = isSubscriptionTicket,
        subscriptionIds = subscriptionIds,
        bookingFeeCents = bookingFee?.FinalPriceInCents,
        showToNonMembers = isShowToNonLoyaltyMembers,
        displaySequence = displaySequence,
        packageContent = packageContent?.mapToDomain(),
        discountsAvailable = discountsAvailable?.map { it.mapToDomain(defaultBalanceTypeId) },
        loyaltyPriceCalculation = loyaltyPriceCalculation?.mapToDomain()
    )
}

/**
 * Quantity arrives as text; missing or non-integer text counts as 0, e.g. "2" gives 2 but "2.0"
 * gives 0. A null ticket list stays null.
 */
private fun PackageContentMobileApiEntity.mapToDomain() = PackageContent(
    tickets = tickets?.map { ChildTicket(it.ticketTypeCode, it.description, it.quantity?.toIntOrNull() ?: 0) }
)

/**
 * The domain ticket type of a legacy ticketing entity, or null when the ticket type code is
 * missing. isDefaultLoyaltyBalanceType says whether the ticket's balance type is the member's
 * default; a discount in that balance type, or in none, shares it.
 */
fun TicketTypeConnectEntity.mapToDomain(isDefaultLoyaltyBalanceType: Boolean): TicketType? {
    val code = TicketTypeCode ?: return null
    return TicketType(
        cinemaId = CinemaId,
        sessionId = sessionId,
        ticketTypeCode = code,
        areaCategoryCode = AreaCategoryCode,
        headOfficeGroupingCode = HeadOfficeGroupingCode,
        description = Description,
        longDescription = LongDescription,
        priceInCents = PriceInCents,
        loyaltyQuantityAvailable = LoyaltyQuantityAvailable,
        loyaltyPointsCost = LoyaltyPointsCost,
        quantityAvailablePerOrder = QuantityAvailablePerOrder,
        isAvailableAsLoyaltyRecognitionOnly = IsAvailableAsLoyaltyRecognitionOnly,
        isAvailableForLoyaltyMembersOnly = IsAvailableForLoyaltyMembersOnly,
        loyaltyRecognitionId = LoyaltyRecognitionId,
        loyaltyBalanceTypeId = LoyaltyBalanceTypeId,
        isDefaultLoyaltyBalanceType = isDefaultLoyaltyBalanceType,
        surchargeAmount = SurchargeAmount,
        isThirdPartyMemberTicket = IsThirdPartyMemberTicket,
        thirdPartyMembershipName = ThirdPartyMembershipName,
        isPackage = IsPackageTicket,
        isComplimentary = IsComplimentaryTicket,
        isRedemption = IsRedemptionTicket,
        barcode = OptionalBarcode,
        barcodePin = OptionalBarcodePin,
        isSubscriptionTicket = isSubscriptionTicket,
        subscriptionIds = subscriptionIds,
        bookingFeeCents = BookingFee?.FinalPriceInCents,
        showToNonMembers = IsShowToNonLoyaltyMembers,
        displaySequence = DisplaySequence,
        packageContent = packageContent?.mapToDomain(),
        discountsAvailable = DiscountsAvailable?.map {
            // A discount is default only when its ticket is, and then only if it names no balance
            // type or the ticket's own: for a default ticket in B, discounts in B or in none get
            // true and one in C gets false.
            it.mapToDomain(isDefaultLoyaltyBalanceType && (it.LoyaltyBalanceTypeId == null || it.LoyaltyBalanceTypeId == LoyaltyBalanceTypeId))
        },
        loyaltyPriceCalculation = loyaltyPriceCalculation?.mapToDomain()
    )
}

private fun PackageContentConnectEntity.mapToDomain() = PackageContent(
    tickets = tickets?.map { ChildTicket(it.TicketTypeCode, it.Description, it.Quantity?.toIntOrNull() ?: 0) }
)

/**
 * Every field is copied from the discount except isDefaultBalanceType, which only the caller can
 * work out.
 */
private fun Discount.mapToDomain(isDefaultBalanceType: Boolean) = ItemDiscount(
    code = Code,
    description = Description,
    priceToUseInCents = PriceToUseInCents,
    loyaltyPointsCost = LoyaltyPointsCost,
    isLoyaltyOnly = IsLoyaltyOnly,
    maxAvailable = MaxAvailable,
    loyaltyBalanceTypeId = LoyaltyBalanceTypeId,
    isDefaultBalanceType = isDefaultBalanceType,
    hasUnlimitedRedemptions = LoyaltyHasUnlimitedRedemptions,
    priceCalculation = PriceCalculation?.mapToDomain()
)
