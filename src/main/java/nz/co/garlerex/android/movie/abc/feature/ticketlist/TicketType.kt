/*
 * Holds one ticket type offered for a session, with its prices, loyalty terms, voucher, package
 * and discount data. Several getters only rename fields, while the applied getters let an applied
 * discount override the ticket's own balance type, points and price. ticketCategory sorts the type
 * by what it carries, uniqueTicketTypeId keys one selectable option, and the isTicketTypeSame
 * overloads compare by code or by that key. totalNumberOfTickets counts seats, so a package weighs
 * as many tickets as its children hold.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.orZero
import unnamed.TicketCategory

data class TicketType(
    val cinemaId: String? = null,
    val sessionId: String? = null,
    val ticketTypeCode: String,
    val areaCategoryCode: String? = null,
    val headOfficeGroupingCode: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val priceInCents: Long = 0,
    val loyaltyQuantityAvailable: Long? = null,
    val loyaltyPointsCost: Double? = null,
    val quantityAvailablePerOrder: Int? = null,
    val isAvailableAsLoyaltyRecognitionOnly: Boolean = false,
    val isAvailableForLoyaltyMembersOnly: Boolean = false,
    val loyaltyRecognitionId: String? = null,
    val loyaltyBalanceTypeId: String? = null,
    val isDefaultLoyaltyBalanceType: Boolean = false,
    val surchargeAmount: Long? = null,
    val isThirdPartyMemberTicket: Boolean? = false,
    val thirdPartyMembershipName: String? = null,
    val isPackage: Boolean = false,
    val isComplimentary: Boolean = false,
    var isRedemption: Boolean = false,
    val barcode: String? = null,
    val barcodePin: String? = null,
    val isSubscriptionTicket: Boolean = false,
    val subscriptionIds: List<Int>? = null,
    val bookingFeeOverride: Int? = null,
    val bookingFeeCents: Int? = null,
    val showToNonMembers: Boolean = false,
    val displaySequence: Int? = null,
    val packageContent: PackageContent? = null,
    val discountsAvailable: List<ItemDiscount>? = null,
    val appliedDiscount: ItemDiscount? = null,
    val amountSavedInCents: Int? = null,
    val loyaltyPriceCalculation: TicketLoyaltyPriceCalculation? = null,
    var displayOrder: Int = 0
) {
    // These getters only give other names to constructor fields; isRedemptionTicket writes through
    // to isRedemption, so both always read the same.
    val optionalBarcode: String? get() = barcode
    val optionalBarcodePin: String? get() = barcodePin
    val bookingFeeOverridePriceCents: Int? get() = bookingFeeOverride
    var isRedemptionTicket: Boolean
        get() = isRedemption
        set(value) {
            isRedemption = value
        }
    val isComplimentaryTicket: Boolean get() = isComplimentary
    val isPackageTicket: Boolean get() = isPackage
    val showToNonMember: Boolean get() = showToNonMembers
    val discount: ItemDiscount? get() = appliedDiscount
    val savedInCents: Int? get() = amountSavedInCents
    val isVoucher: Boolean get() = ticketCategory == TicketCategory.VOUCHER
    val isThirdPartyTicket: Boolean get() = isThirdPartyMemberTicket.orFalse()

    // Order matters: a non-empty barcode makes a voucher even when the type is also third-party or
    // subscription, and an empty barcode does not count as one.
    val ticketCategory: TicketCategory
        get() = when {
            !barcode.isNullOrEmpty() -> TicketCategory.VOUCHER
            isThirdPartyMemberTicket.orFalse() -> TicketCategory.THIRD_PARTY_MEMBER_TICKETS
            isSubscriptionTicket -> TicketCategory.SUBSCRIPTION
            else -> TicketCategory.STANDARD
        }

    /**
     * Identifies one selectable option: the same ticket type with another discount, recognition or
     * voucher is another option.
     */
    val uniqueTicketTypeId: String
        get() = listOf(ticketTypeCode, loyaltyRecognitionId, barcode, appliedDiscount?.code)
            .joinToString("|") { it.orEmpty() }

    // An applied discount's balance type wins only when it has one; otherwise the ticket's own is
    // used.
    val appliedBalanceTypeId: String?
        get() = appliedDiscount?.loyaltyBalanceTypeId ?: loyaltyBalanceTypeId

    // A discount's points cost and price are non-null, so any applied discount decides them; for
    // example, a price of 1500 with a discount priceToUseInCents of 1000 gives 1000.
    val appliedLoyaltyPoints: Double
        get() = appliedDiscount?.loyaltyPointsCost ?: loyaltyPointsCost.orZero()

    val appliedPriceInCents: Long
        get() = appliedDiscount?.priceToUseInCents?.toLong() ?: priceInCents

    // With a discount applied, its default flag decides even when the ticket's own balance type is
    // the default.
    fun isAppliedDefaultBalanceType(): Boolean = appliedDiscount?.isDefaultBalanceType ?: isDefaultLoyaltyBalanceType

    /**
     * A package stands for the seats of all its child tickets; any other ticket for one seat.
     */
    fun totalNumberOfTickets(): Int {
        val childTickets = packageContent?.tickets
        // A non-package, or a package with null or empty children, is one seat; children of 2 and
        // 3 make 5, and quantities summing to 0 or less still give 1.
        if (!isPackage || childTickets.isNullOrEmpty()) return 1
        return childTickets.sumOf { it.quantity }.coerceAtLeast(1)
    }

    /**
     * The second key, when given, narrows the match to the ticket of that area category or of that
     * loyalty recognition; the third is the code of the applied discount, null for the ticket
     * without one.
     */
    fun isTicketTypeSame(ticketTypeCode: String, areaCategoryCode: String?, areaNumber: String? = null): Boolean =
        this.ticketTypeCode == ticketTypeCode &&
            (areaCategoryCode == null || this.areaCategoryCode == areaCategoryCode || loyaltyRecognitionId == areaCategoryCode) &&
            appliedDiscount?.code == areaNumber

    // Compares the full option key, so the same code with another discount, recognition or voucher
    // barcode counts as different.
    fun isTicketTypeSame(other: TicketType): Boolean = uniqueTicketTypeId == other.uniqueTicketTypeId

    // NewTicketType builds its key from barcodeDescription where this uses barcode, so the two
    // match only when those fields hold the same text.
    fun isTicketTypeSame(other: NewTicketType): Boolean = uniqueTicketTypeId == other.uniqueTicketTypeId
}
