/*
 * Holds one ticket type's pricing, loyalty, barcode and session data as a value object. The
 * constructor rejects null for ticketTypeCode, description, sessionId, cinemaId and
 * subscriptionIds, and stores every argument directly. equals compares all 27 fields in
 * declaration order, hashCode folds the same fields with multiplier 31, and toString prints each
 * as name=value. Every field is final except displayOrder, which can change after construction and
 * with it equals and hashCode.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TicketTypeStorageModel {
    /**
     * Checked non-null in the constructor, so hashCode calls hashCode on it directly.
     */
    public final String ticketTypeCode;
    /**
     * May be null. equals uses null-aware comparison, and hashCode counts null as 0.
     */
    public final String areaCategoryCode;
    public final String description;
    public final boolean isPackage;
    public final boolean isRedemption;
    public final boolean isComplimentary;
    /**
     * Compared with != and hashed with Long.hashCode, which folds the high and low 32 bits
     * together.
     */
    public final long priceInCents;
    public final String thirdPartyMembershipName;
    public final boolean isThirdPartyMemberTicket;
    public final long surchargeAmount;
    public final boolean isAvailableForLoyaltyMembersOnly;
    public final boolean isAvailableAsLoyaltyRecognitionOnly;
    public final String loyaltyRecognitionId;
    public final String loyaltyBalanceTypeId;
    public final long loyaltyQuantityAvailable;
    /**
     * A double, so equals uses Double.compare: NaN equals NaN, and 0.0 differs from -0.0, unlike
     * with ==.
     */
    public final double loyaltyPointsCost;
    /**
     * Compared with != and hashed with Integer.hashCode, which returns the value itself.
     */
    public final int quantityAvailablePerOrder;
    public final String barcode;
    public final String barcodePin;
    /**
     * Boxed so it can be null. equals compares it by value through Intrinsics.areEqual, not by
     * reference.
     */
    public final Integer bookingFeeOverrideCents;
    public final String sessionId;
    public final String cinemaId;
    /**
     * The only non-final field. Changing it on an instance held in a hash set or used as a map key
     * changes hashCode and can make the instance unfindable.
     */
    public int displayOrder;
    public final boolean showToNonMembers;
    /**
     * Nullable like bookingFeeOverrideCents, and a null hashes as 0.
     */
    public final Integer bookingFeeCents;
    public final boolean isSubscriptionTicket;
    /**
     * The list is stored as given, not copied, so later changes to it change equals and hashCode.
     */
    public final List<Integer> subscriptionIds;

    /**
     * Each null check runs just before its field is assigned. A null argument throws an exception
     * naming that parameter, and no instance is returned.
     */
    public TicketTypeStorageModel(String ticketTypeCode,
                                  String areaCategoryCode,
                                  String description,
                                  boolean isPackage,
                                  boolean isRedemption,
                                  boolean isComplimentary,
                                  long priceInCents,
                                  String thirdPartyMembershipName,
                                  boolean isThirdPartyMemberTicket,
                                  long surchargeAmount,
                                  boolean isAvailableForLoyaltyMembersOnly,
                                  boolean isAvailableAsLoyaltyRecognitionOnly,
                                  String loyaltyRecognitionId,
                                  String loyaltyBalanceTypeId,
                                  long loyaltyQuantityAvailable,
                                  double loyaltyPointsCost,
                                  int quantityAvailablePerOrder,
                                  String barcode,
                                  String barcodePin,
                                  Integer bookingFeeOverrideCents,
                                  String sessionId,
                                  String cinemaId,
                                  int displayOrder,
                                  boolean showToNonMembers,
                                  Integer bookingFeeCents,
                                  boolean isSubscriptionTicket,
                                  List<Integer> subscriptionIds) {
        super();
        Intrinsics.checkNotNullParameter(ticketTypeCode, "ticketTypeCode");
        this.ticketTypeCode = ticketTypeCode;
        // areaCategoryCode, thirdPartyMembershipName, the loyalty ids, barcode, barcodePin and
        // both Integer fees are not checked and may be null.
        this.areaCategoryCode = areaCategoryCode;
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
        this.isPackage = isPackage;
        this.isRedemption = isRedemption;
        this.isComplimentary = isComplimentary;
        this.priceInCents = priceInCents;
        this.thirdPartyMembershipName = thirdPartyMembershipName;
        this.isThirdPartyMemberTicket = isThirdPartyMemberTicket;
        this.surchargeAmount = surchargeAmount;
        this.isAvailableForLoyaltyMembersOnly = isAvailableForLoyaltyMembersOnly;
        this.isAvailableAsLoyaltyRecognitionOnly = isAvailableAsLoyaltyRecognitionOnly;
        this.loyaltyRecognitionId = loyaltyRecognitionId;
        this.loyaltyBalanceTypeId = loyaltyBalanceTypeId;
        this.loyaltyQuantityAvailable = loyaltyQuantityAvailable;
        this.loyaltyPointsCost = loyaltyPointsCost;
        this.quantityAvailablePerOrder = quantityAvailablePerOrder;
        this.barcode = barcode;
        this.barcodePin = barcodePin;
        this.bookingFeeOverrideCents = bookingFeeOverrideCents;
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        this.cinemaId = cinemaId;
        this.displayOrder = displayOrder;
        this.showToNonMembers = showToNonMembers;
        this.bookingFeeCents = bookingFeeCents;
        this.isSubscriptionTicket = isSubscriptionTicket;
        // Only the list reference is checked. Its elements are not inspected, so the list may hold
        // null elements.
        Intrinsics.checkNotNullParameter(subscriptionIds, "subscriptionIds");
        this.subscriptionIds = subscriptionIds;
    }

    /**
     * Returns true for the same instance. It returns false for null or another type, because
     * instanceof fails on null. Otherwise it compares every field and returns false at the first
     * difference.
     */
    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TicketTypeStorageModel)) {
            return false;
        }
        TicketTypeStorageModel ticketTypeStorageModel = (TicketTypeStorageModel) object;
        // String and Integer fields go through Intrinsics.areEqual, which treats two nulls as
        // equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.ticketTypeCode, ticketTypeStorageModel.ticketTypeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.areaCategoryCode, ticketTypeStorageModel.areaCategoryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, ticketTypeStorageModel.description)) {
            return false;
        }
        if (this.isPackage != ticketTypeStorageModel.isPackage) {
            return false;
        }
        if (this.isRedemption != ticketTypeStorageModel.isRedemption) {
            return false;
        }
        if (this.isComplimentary != ticketTypeStorageModel.isComplimentary) {
            return false;
        }
        // Primitive fields compare with !=, since booleans, ints and longs need no null handling.
        if (this.priceInCents != ticketTypeStorageModel.priceInCents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thirdPartyMembershipName, ticketTypeStorageModel.thirdPartyMembershipName)) {
            return false;
        }
        if (this.isThirdPartyMemberTicket != ticketTypeStorageModel.isThirdPartyMemberTicket) {
            return false;
        }
        if (this.surchargeAmount != ticketTypeStorageModel.surchargeAmount) {
            return false;
        }
        if (this.isAvailableForLoyaltyMembersOnly != ticketTypeStorageModel.isAvailableForLoyaltyMembersOnly) {
            return false;
        }
        if (this.isAvailableAsLoyaltyRecognitionOnly != ticketTypeStorageModel.isAvailableAsLoyaltyRecognitionOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loyaltyRecognitionId, ticketTypeStorageModel.loyaltyRecognitionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loyaltyBalanceTypeId, ticketTypeStorageModel.loyaltyBalanceTypeId)) {
            return false;
        }
        if (this.loyaltyQuantityAvailable != ticketTypeStorageModel.loyaltyQuantityAvailable) {
            return false;
        }
        // Using == here would make an instance holding NaN unequal to itself, which breaks
        // reflexivity in collections.
        if (Double.compare(this.loyaltyPointsCost, ticketTypeStorageModel.loyaltyPointsCost) != 0) {
            return false;
        }
        if (this.quantityAvailablePerOrder != ticketTypeStorageModel.quantityAvailablePerOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.barcode, ticketTypeStorageModel.barcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.barcodePin, ticketTypeStorageModel.barcodePin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingFeeOverrideCents, ticketTypeStorageModel.bookingFeeOverrideCents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ticketTypeStorageModel.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cinemaId, ticketTypeStorageModel.cinemaId)) {
            return false;
        }
        // displayOrder is compared like the final fields, so two models that differ only in
        // display position are unequal.
        if (this.displayOrder != ticketTypeStorageModel.displayOrder) {
            return false;
        }
        if (this.showToNonMembers != ticketTypeStorageModel.showToNonMembers) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingFeeCents, ticketTypeStorageModel.bookingFeeCents)) {
            return false;
        }
        if (this.isSubscriptionTicket != ticketTypeStorageModel.isSubscriptionTicket) {
            return false;
        }
        // List equality is element-wise and order-sensitive under the List contract, so [1, 2] and
        // [2, 1] differ.
        if (!Intrinsics.areEqual(this.subscriptionIds, ticketTypeStorageModel.subscriptionIds)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, as h = (h + fieldHash) * 31, so equal objects
     * always hash equally. int overflow wraps silently, which is normal for hash arithmetic.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        // Hashed without a null check because the constructor rejected null.
        int result = this.ticketTypeCode.hashCode() * 31;
        String str = this.areaCategoryCode;
        // Nullable fields contribute 0 when null. description needs no check, for the same reason
        // as ticketTypeCode.
        result = ((result + (str == null ? 0 : str.hashCode())) * 31 + this.description.hashCode()) * 31;
        // Booleans contribute 1 or 0. Starting from 0, isPackage true gives (0 + 1) * 31 = 31,
        // then isRedemption false gives (31 + 0) * 31 = 961.
        result = (result + (this.isPackage ? 1 : 0)) * 31;
        result = (result + (this.isRedemption ? 1 : 0)) * 31;
        result = (result + (this.isComplimentary ? 1 : 0)) * 31;
        // Long.hashCode is (int)(v ^ (v >>> 32)), so a price of 1250 contributes 1250, while
        // values above 2^32 also mix in their high half.
        result = (result + Long.hashCode(this.priceInCents)) * 31;
        String str2 = this.thirdPartyMembershipName;
        result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        result = (result + (this.isThirdPartyMemberTicket ? 1 : 0)) * 31;
        result = (result + Long.hashCode(this.surchargeAmount)) * 31;
        result = (result + (this.isAvailableForLoyaltyMembersOnly ? 1 : 0)) * 31;
        result = (result + (this.isAvailableAsLoyaltyRecognitionOnly ? 1 : 0)) * 31;
        String str3 = this.loyaltyRecognitionId;
        result = (result + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.loyaltyBalanceTypeId;
        result = (result + (str4 == null ? 0 : str4.hashCode())) * 31;
        // Double.hashCode hashes the doubleToLongBits pattern, so 0.0 and -0.0 hash differently,
        // matching Double.compare in equals.
        result = ((result + Long.hashCode(this.loyaltyQuantityAvailable)) * 31 + Double.hashCode(this.loyaltyPointsCost)) * 31;
        result = (result + Integer.hashCode(this.quantityAvailablePerOrder)) * 31;
        String str5 = this.barcode;
        result = (result + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.barcodePin;
        result = (result + (str6 == null ? 0 : str6.hashCode())) * 31;
        Integer num = this.bookingFeeOverrideCents;
        // sessionId and cinemaId are non-null by construction and are hashed directly.
        result = (((result + (num == null ? 0 : num.hashCode())) * 31 + this.sessionId.hashCode()) * 31 + this.cinemaId.hashCode()) * 31;
        result = (result + Integer.hashCode(this.displayOrder)) * 31;
        result = (result + (this.showToNonMembers ? 1 : 0)) * 31;
        Integer num2 = this.bookingFeeCents;
        result = (result + (num2 == null ? 0 : num2.hashCode())) * 31;
        result = (result + (this.isSubscriptionTicket ? 1 : 0)) * 31;
        // The last field is added without a final multiply, which ends the chain. The list's hash
        // depends on both element order and values.
        return this.subscriptionIds.hashCode() + result;
    }

    /**
     * Builds the text TicketTypeStorageModel(field=value, ...) listing every field in declaration
     * order. Null values print as "null" through StringBuilder.append.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("TicketTypeStorageModel(ticketTypeCode=");
        sb.append(this.ticketTypeCode);
        sb.append(", areaCategoryCode=");
        sb.append(this.areaCategoryCode);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", isPackage=");
        sb.append(this.isPackage);
        sb.append(", isRedemption=");
        sb.append(this.isRedemption);
        sb.append(", isComplimentary=");
        sb.append(this.isComplimentary);
        sb.append(", priceInCents=");
        sb.append(this.priceInCents);
        sb.append(", thirdPartyMembershipName=");
        sb.append(this.thirdPartyMembershipName);
        sb.append(", isThirdPartyMemberTicket=");
        sb.append(this.isThirdPartyMemberTicket);
        sb.append(", surchargeAmount=");
        sb.append(this.surchargeAmount);
        sb.append(", isAvailableForLoyaltyMembersOnly=");
        sb.append(this.isAvailableForLoyaltyMembersOnly);
        sb.append(", isAvailableAsLoyaltyRecognitionOnly=");
        sb.append(this.isAvailableAsLoyaltyRecognitionOnly);
        sb.append(", loyaltyRecognitionId=");
        sb.append(this.loyaltyRecognitionId);
        sb.append(", loyaltyBalanceTypeId=");
        sb.append(this.loyaltyBalanceTypeId);
        sb.append(", loyaltyQuantityAvailable=");
        sb.append(this.loyaltyQuantityAvailable);
        sb.append(", loyaltyPointsCost=");
        // A double prints in Double.toString form, for example 150.0 rather than 150.
        sb.append(this.loyaltyPointsCost);
        sb.append(", quantityAvailablePerOrder=");
        sb.append(this.quantityAvailablePerOrder);
        sb.append(", barcode=");
        sb.append(this.barcode);
        sb.append(", barcodePin=");
        sb.append(this.barcodePin);
        sb.append(", bookingFeeOverrideCents=");
        sb.append(this.bookingFeeOverrideCents);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", cinemaId=");
        sb.append(this.cinemaId);
        sb.append(", displayOrder=");
        sb.append(this.displayOrder);
        sb.append(", showToNonMembers=");
        sb.append(this.showToNonMembers);
        sb.append(", bookingFeeCents=");
        sb.append(this.bookingFeeCents);
        sb.append(", isSubscriptionTicket=");
        sb.append(this.isSubscriptionTicket);
        sb.append(", subscriptionIds=");
        // The list prints through its own toString, and the closing parenthesis then ends the
        // text.
        return sb.append(this.subscriptionIds).append(")").toString();
    }
}
