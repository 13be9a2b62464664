/*
 * Holds one stored ticket type as an immutable row: every field is public, final and set once by
 * the constructor, and there is no other behaviour. TicketTypeStorageImpl.insert builds these rows
 * from TicketTypeStorageModel values, passing null for the id, and hands the list to
 * TicketTypeDao. Money is held as whole cents in long or Integer fields. The two booking fee
 * fields are Integer so that "no value" (null) stays distinct from zero.
 */
package unnamed;

import java.util.List;

/**
 * A row of ticketTypes: a ticket type offered at a session, as last loaded.
 */
public final class TicketTypeRoomModel {
    /**
     * Nullable; TicketTypeStorageImpl.insert passes null here for every row it builds.
     */
    public final Integer id;
    public final String ticketTypeCode;
    public final String areaCategoryCode;
    public final String description;
    public final boolean isPackage;
    public final boolean isRedemption;
    public final boolean isComplimentary;
    /**
     * A long count of cents, so prices never go through floating point.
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
     * The only fractional amount on the row; it is a double, unlike the cent amounts.
     */
    public final double loyaltyPointsCost;
    public final int quantityAvailablePerOrder;
    public final String barcode;
    public final String barcodePin;
    /**
     * Integer rather than int, so null can mean no override while 0 stays a real zero-cent value.
     */
    public final Integer bookingFeeOverrideCents;
    public final String sessionId;
    public final String cinemaId;
    public final int displayOrder;
    public final boolean showToNonMembers;
    /**
     * Nullable like bookingFeeOverrideCents; the row keeps both values side by side and does not
     * choose between them.
     */
    public final Integer bookingFeeCents;
    public final boolean isSubscriptionTicket;
    /**
     * Stored as the caller's list object without a copy, so later changes to that list show
     * through this final field.
     */
    public final List<Integer> subscriptionIds;

    /**
     * Arguments are positional and many share a type, such as the run of booleans and the Strings.
     * Reordering parameters of the same type would still compile against the call in
     * TicketTypeStorageImpl.insert but would silently swap the values.
     */
    public TicketTypeRoomModel(Integer id, String ticketTypeCode, String areaCategoryCode, String description,
                               boolean isPackage, boolean isRedemption, boolean isComplimentary, long priceInCents,
                               String thirdPartyMembershipName, boolean isThirdPartyMemberTicket, long surchargeAmount,
                               boolean isAvailableForLoyaltyMembersOnly, boolean isAvailableAsLoyaltyRecognitionOnly,
                               String loyaltyRecognitionId, String loyaltyBalanceTypeId, long loyaltyQuantityAvailable,
                               double loyaltyPointsCost, int quantityAvailablePerOrder, String barcode, String barcodePin,
                               Integer bookingFeeOverrideCents, String sessionId, String cinemaId, int displayOrder,
                               boolean showToNonMembers, Integer bookingFeeCents, boolean isSubscriptionTicket,
                               List<Integer> subscriptionIds) {
        this.id = id;
        this.ticketTypeCode = ticketTypeCode;
        this.areaCategoryCode = areaCategoryCode;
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
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
        this.displayOrder = displayOrder;
        this.showToNonMembers = showToNonMembers;
        this.bookingFeeCents = bookingFeeCents;
        this.isSubscriptionTicket = isSubscriptionTicket;
        this.subscriptionIds = subscriptionIds;
    }
}
