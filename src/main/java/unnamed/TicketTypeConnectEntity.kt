/*
 * Holds one ticket type's data as mutable properties and gives the class content-based equality.
 * Gson maps JSON keys to properties by name, so most keys must match the capitalised property
 * names exactly, while the two subscription fields are renamed through SerializedName. equals
 * passes to compareAllFields, which checks the same 39 properties, in the same order, that
 * hashCode folds into its result, so instances that compare equal hash alike as long as the nested
 * types keep that contract too. Both are written by hand because SalesChannels is an array:
 * data-class defaults would compare and hash it by reference, whereas here it is compared with
 * Arrays.equals and hashed with contentHashCode.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.LoyaltyPriceCalculationApiEntity

/**
 * Every property has a default, so an instance can be built with no arguments and filled in field
 * by field; a new property must be added to both compareAllFields and hashCode, or equal objects
 * could hash differently or differences in it would be ignored.
 */
data class TicketTypeConnectEntity(
        var CinemaId: String? = null,
        var sessionId: String? = null,
        var TicketTypeCode: String? = null,
        var AreaCategoryCode: String? = null,
        var HeadOfficeGroupingCode: String? = null,
        var Description: String? = null,
        var DescriptionAlt: String? = null,
        var LongDescription: String? = null,
        var LongDescriptionAlt: String? = null,
        var IsChildOnlyTicket: Boolean = false,
        var IsPackageTicket: Boolean = false,
        var IsRedemptionTicket: Boolean = false,
        var IsComplimentaryTicket: Boolean = false,
        var packageContent: PackageContentConnectEntity? = null,
        var PriceGroupCode: String? = null,
        var PriceInCents: Long = 0,
        var SalesChannels: Array<String>? = null,
        var ThirdPartyMembershipName: String? = null,
        var IsThirdPartyMemberTicket: Boolean? = false,
        var DisplaySequence: Int? = null,
        var SurchargeAmount: Long? = null,
        var IsAvailableForLoyaltyMembersOnly: Boolean = false,
        var IsAvailableAsLoyaltyRecognitionOnly: Boolean = false,
        var LoyaltyRecognitionId: String? = null,
        var LoyaltyBalanceTypeId: String? = null,
        var LoyaltyQuantityAvailable: Long? = null,
        var LoyaltyPointsCost: Double? = null,
        var QuantityAvailablePerOrder: Int? = null,
        var MaxNumberOfTicketsPerOrder: Int = -1,
        var SeatNumber: String? = null,
        var SeatRowId: String? = null,
        var DiscountsAvailable: List<Discount>? = null,
        var OptionalBarcode: String? = null,
        var OptionalBarcodePin: String? = null,
        var IsShowToNonLoyaltyMembers: Boolean = false,
        var BookingFee: BookingFee? = null,
        @SerializedName("IsSubscriptionTicket")
        var isSubscriptionTicket: Boolean = false,
        @SerializedName("SubscriptionIds")
        var subscriptionIds: List<Int>? = null,
        var loyaltyPriceCalculation: LoyaltyPriceCalculationApiEntity? = null
) {

    // A null, or any object that is not a TicketTypeConnectEntity, becomes null through the safe
    // cast, and compareAllFields turns that null into false.
    override  fun equals(other: Any?): Boolean = compareAllFields(other as? TicketTypeConnectEntity)

    // Declared as a member extension, so inside it this is the receiver instance and the
    // two-argument equals below is the member helper rather than Any.equals; every property pair
    // goes through that helper except SalesChannels.
    protected   fun TicketTypeConnectEntity.compareAllFields(other: TicketTypeConnectEntity?): Boolean {
        // The same instance, as in x.equals(x), returns true without reading any field.
        if(this === other) return true
        if(other == null) return false

        // The chain stops at the first mismatch. Lists such as DiscountsAvailable and
        // subscriptionIds compare element by element under List equality, while the nested objects
        // depend on their own equals. Booleans and numbers are boxed on the way into the helper,
        // so two boxes holding 5 are distinct objects yet still match through ==.
        return  this.equals(other.CinemaId, this.CinemaId)
                && this.equals(other.sessionId, this.sessionId)
                && this.equals(other.TicketTypeCode, this.TicketTypeCode)
                && this.equals(other.AreaCategoryCode, this.AreaCategoryCode)
                && this.equals(other.HeadOfficeGroupingCode, this.HeadOfficeGroupingCode)
                && this.equals(other.Description, this.Description)
                && this.equals(other.DescriptionAlt, this.DescriptionAlt)
                && this.equals(other.LongDescription, this.LongDescription)
                && this.equals(other.LongDescriptionAlt, this.LongDescriptionAlt)
                && this.equals(other.IsChildOnlyTicket, this.IsChildOnlyTicket)
                && this.equals(other.IsPackageTicket, this.IsPackageTicket)
                && this.equals(other.IsRedemptionTicket, this.IsRedemptionTicket)
                && this.equals(other.IsComplimentaryTicket, this.IsComplimentaryTicket)
                && this.equals(other.packageContent, this.packageContent)
                && this.equals(other.PriceGroupCode, this.PriceGroupCode)
                && this.equals(other.PriceInCents, this.PriceInCents)
                && java.util.Arrays.equals(other.SalesChannels, this.SalesChannels)
                && this.equals(other.ThirdPartyMembershipName, this.ThirdPartyMembershipName)
                && this.equals(other.IsThirdPartyMemberTicket, this.IsThirdPartyMemberTicket)
                && this.equals(other.DisplaySequence, this.DisplaySequence)
                && this.equals(other.SurchargeAmount, this.SurchargeAmount)
                && this.equals(other.IsAvailableForLoyaltyMembersOnly, this.IsAvailableForLoyaltyMembersOnly)
                && this.equals(other.IsAvailableAsLoyaltyRecognitionOnly, this.IsAvailableAsLoyaltyRecognitionOnly)
                && this.equals(other.LoyaltyRecognitionId, this.LoyaltyRecognitionId)
                && this.equals(other.LoyaltyBalanceTypeId, this.LoyaltyBalanceTypeId)
                && this.equals(other.LoyaltyQuantityAvailable, this.LoyaltyQuantityAvailable)
                && this.equals(other.LoyaltyPointsCost, this.LoyaltyPointsCost)
                && this.equals(other.QuantityAvailablePerOrder, this.QuantityAvailablePerOrder)
                && this.equals(other.MaxNumberOfTicketsPerOrder, this.MaxNumberOfTicketsPerOrder)
                && this.equals(other.SeatNumber, this.SeatNumber)
                && this.equals(other.SeatRowId, this.SeatRowId)
                && this.equals(other.DiscountsAvailable, this.DiscountsAvailable)
                && this.equals(other.OptionalBarcode, this.OptionalBarcode)
                && this.equals(other.OptionalBarcodePin, this.OptionalBarcodePin)
                && this.equals(other.IsShowToNonLoyaltyMembers, this.IsShowToNonLoyaltyMembers)
                && this.equals(other.BookingFee, this.BookingFee)
                && this.equals(other.isSubscriptionTicket, this.isSubscriptionTicket)
                && this.equals(other.subscriptionIds, this.subscriptionIds)
                && this.equals(other.loyaltyPriceCalculation, this.loyaltyPriceCalculation)
    }

    /**
     * Compares two values for equality that can be null.
     */
    protected fun equals(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)


    // Uses the usual 31-multiplier fold: each step multiplies the running value by 31 and adds the
    // next property's hash, with 0 for null and 1 or 0 for non-null booleans. Int arithmetic wraps
    // silently on overflow, which does not matter for a hash.
    override fun hashCode(): Int {
        var result = CinemaId?.hashCode() ?: 0
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (TicketTypeCode?.hashCode() ?: 0)
        result = 31 * result + (AreaCategoryCode?.hashCode() ?: 0)
        result = 31 * result + (HeadOfficeGroupingCode?.hashCode() ?: 0)
        result = 31 * result + (Description?.hashCode() ?: 0)
        result = 31 * result + (DescriptionAlt?.hashCode() ?: 0)
        result = 31 * result + (LongDescription?.hashCode() ?: 0)
        result = 31 * result + (LongDescriptionAlt?.hashCode() ?: 0)
        result = 31 * result + (if (IsChildOnlyTicket) 1 else 0)
        result = 31 * result + (if (IsPackageTicket) 1 else 0)
        result = 31 * result + (if (IsRedemptionTicket) 1 else 0)
        result = 31 * result + (if (IsComplimentaryTicket) 1 else 0)
        result = 31 * result + (packageContent?.hashCode() ?: 0)
        result = 31 * result + (PriceGroupCode?.hashCode() ?: 0)
        // Long.hashCode combines the high and low 32 bits, so prices can collide here, and equals
        // is what tells them apart.
        result = 31 * result + PriceInCents.hashCode()
        // contentHashCode matches the Arrays.equals check in compareAllFields: two distinct arrays
        // holding the same strings in the same order give the same value.
        result = 31 * result + (SalesChannels?.contentHashCode() ?: 0)
        result = 31 * result + (ThirdPartyMembershipName?.hashCode() ?: 0)
        // Unlike the non-null booleans above, this nullable Boolean adds Boolean.hashCode rather
        // than 1 or 0, and 0 when null.
        result = 31 * result + (IsThirdPartyMemberTicket?.hashCode() ?: 0)
        result = 31 * result + (DisplaySequence?.hashCode() ?: 0)
        result = 31 * result + (SurchargeAmount?.hashCode() ?: 0)
        result = 31 * result + (if (IsAvailableForLoyaltyMembersOnly) 1 else 0)
        result = 31 * result + (if (IsAvailableAsLoyaltyRecognitionOnly) 1 else 0)
        result = 31 * result + (LoyaltyRecognitionId?.hashCode() ?: 0)
        result = 31 * result + (LoyaltyBalanceTypeId?.hashCode() ?: 0)
        result = 31 * result + (LoyaltyQuantityAvailable?.hashCode() ?: 0)
        result = 31 * result + (LoyaltyPointsCost?.hashCode() ?: 0)
        // An Int's hash is its own value, so the number is added directly; null adds 0, the same
        // as a stored 0, which equals still tells apart.
        result = 31 * result + (QuantityAvailablePerOrder ?: 0)
        // The default of -1 is added as is; for example, a running value of 10 becomes 31 * 10 +
        // (-1) = 309.
        result = 31 * result + MaxNumberOfTicketsPerOrder
        result = 31 * result + (SeatNumber?.hashCode() ?: 0)
        result = 31 * result + (SeatRowId?.hashCode() ?: 0)
        result = 31 * result + (DiscountsAvailable?.hashCode() ?: 0)
        result = 31 * result + (OptionalBarcode?.hashCode() ?: 0)
        result = 31 * result + (OptionalBarcodePin?.hashCode() ?: 0)
        result = 31 * result + (if (IsShowToNonLoyaltyMembers) 1 else 0)
        result = 31 * result + (BookingFee?.hashCode() ?: 0)
        // Worked step: a running value of 5 with isSubscriptionTicket true becomes 31 * 5 + 1 =
        // 156, and 155 when false.
        result = 31 * result + (if (isSubscriptionTicket) 1 else 0)
        result = 31 * result + (subscriptionIds?.hashCode() ?: 0)
        result = 31 * result + ((loyaltyPriceCalculation?.hashCode() ?: 0))
        return result
    }
}
