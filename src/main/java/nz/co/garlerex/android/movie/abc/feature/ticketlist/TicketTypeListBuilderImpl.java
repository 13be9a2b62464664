/*
 * Turns the server's ticket list into the list of tickets offered for purchase. getTicketList
 * first gathers the codes of redemption tickets and notes whether any ticket is for loyalty
 * members only. It then drops tickets one at a time by package content, member availability,
 * voucher recognition, seat area and complimentary rules. A second pass removes subscription and
 * recognition-only tickets that do not fit the current member. The remaining tickets are converted
 * to NewTicketType with a price breakdown and a quantity cap, then sorted. Login state, member
 * data, settings, order state and friend-shared subscriptions are read from the injected
 * collaborators on every call, so results follow their state at that moment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import com.google.inject.Inject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyService;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscription;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptionStatus;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TicketCategory;
import unnamed.LoyaltyMember;
import unnamed.SeatInfo;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.comparisons.ComparisonsKt;

/**
 * Gets a list of TicketTypes, and returns a new parsed list
 *
 * Tickets currently filtered for:
 *      Vouchers
 *      Non-Members (for members only tickets)
 *      Area Category Codes (with Seat First ordering)
 *      Redemption tickets in packages
 *      Complimentary tickets
 *      Tickets which normal members cannot purchase (If there is any loyalty only ticket)
 *      Tickets which are invalid tickets for recognition-only tickets
 *      Valid subscription Tickets
 *
 * Sorting by:
 *      Display sequence
 *      Price
 *      Description
 */
public final class TicketTypeListBuilderImpl implements TicketTypeListBuilder {

    /**
     * Read for login state and for the current member's card number and subscription.
     */
    private final LoyaltyMemberStorage loyaltyMemberStorage;

    /**
     * Supplies the loyalty-enabled flag and the show-only-member-tickets-when-signed-in flag.
     */
    private final AppSettings settings;

    /**
     * Consulted for seat-first ordering and the seats already picked.
     */
    private final OrderState orderState;

    /**
     * Asked for friend-shared subscription cards when a subscription ticket is judged.
     */
    private final ThirdPartyService thirdPartyService;

    @Inject
    public TicketTypeListBuilderImpl(final LoyaltyMemberStorage loyaltyMemberStorage,
                                     final AppSettings settings,
                                     final OrderState orderState,
                                     final ThirdPartyService thirdPartyService) {

        super();
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.settings = settings;
        this.orderState = orderState;
        this.thirdPartyService = thirdPartyService;
    }

    @Override
    public List<NewTicketType> getTicketList(final List<TicketType> serverTickets) {
        // Built from the whole server list, not the filtered one, so a package is dropped whenever
        // one of its child codes matches any redemption ticket in the response, even a redemption
        // ticket that is itself filtered out later.
        final Set<String> redemptionSet = buildRedemptionSet(serverTickets);

        // Taken over the whole list; isAvailableForThisMember uses it to hide regular tickets from
        // a signed-in member only when at least one members-only ticket exists.
        final boolean anyLoyaltyOnlyTicket = serverTickets.stream().anyMatch(
                it -> it.isAvailableForLoyaltyMembersOnly());


        final List<TicketType> resultingList = new ArrayList<>();

        for (final TicketType rawTicket : serverTickets) {
            // Intrinsics.areEqual against Boolean.TRUE treats a null third-party flag as false, so
            // only packages explicitly flagged as third-party member tickets survive a redemption
            // match.
            if (hasRedemptionTicketsInPackage(rawTicket, redemptionSet) &&
                    !Intrinsics.areEqual(rawTicket.isThirdPartyMemberTicket(), Boolean.TRUE)) {
                continue;
            }

            if (!isAvailableForThisMember(rawTicket, anyLoyaltyOnlyTicket)) {
                // Available only for members, or do not show on member tickets
                continue;
            }

            if (rawTicket.isVoucher() &&
                    (rawTicket.getLoyaltyRecognitionId() == null || rawTicket.getLoyaltyRecognitionId().length() == 0)) {
                // Vouchers without a loyalty recognition are skipped
                continue;
            }

            // Both checks must pass; a ticket outside the selected seats' areas or a complimentary
            // ticket without recognition is dropped here.
            if (availableForAreaCategories(rawTicket) && isNotComplimentaryTicket(rawTicket)) {
                resultingList.add(rawTicket);
            }
        }

        // Runs after the first loop; both checks read member data, and the subscription check also
        // queries the third-party service once for each subscription ticket.
        final List<TicketType> filteredList = resultingList.stream()
                .filter(it -> !isNoneValidSubscriptionTicket(it) &&
                        !isInvalidRecognitionOnlyTicketForLoggedMember(it))
                .collect(Collectors.toList());

        List<NewTicketType> newTicketList = new ArrayList<>();

        // convertToNewTicket returns null for a ticket with no description, and such tickets are
        // left out of the result.
        for (TicketType type : filteredList) {
            NewTicketType convertedTicket = convertToNewTicket(type);
            if (convertedTicket != null) {
                newTicketList.add(convertedTicket);
            }
        }

        return sortTickets(newTicketList);
    }

    /**
     * Returns false only for a complimentary ticket that is not a third-party member ticket and
     * has a null or empty recognition id; for example, a complimentary ticket with recognition id
     * "R1" is kept.
     */
    private boolean isNotComplimentaryTicket(TicketType rawTicket) {
        if (rawTicket.isComplimentaryTicket() && !KotlinExtensionsKt.orFalse(rawTicket.isThirdPartyMemberTicket())) {
            if (rawTicket.getLoyaltyRecognitionId() == null || rawTicket.getLoyaltyRecognitionId().length() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * A recognition-only ticket with no recognition id is hidden only while a member is signed in;
     * with no one signed in it stays in the list.
     */
    private boolean isInvalidRecognitionOnlyTicketForLoggedMember(TicketType rawTicket) {
        return loyaltyMemberStorage.isMemberLoggedIn() && rawTicket.isAvailableAsLoyaltyRecognitionOnly()
                && (rawTicket.getLoyaltyRecognitionId() == null || rawTicket.getLoyaltyRecognitionId().length() == 0);
    }

    // A subscription ticket is only valid when the member's current subscription is active, matches one of the
    // ticket's subscription ids and the member has a card number, or when a friend shares a matching subscription.
    private boolean isNoneValidSubscriptionTicket(TicketType rawTicket) {
        if (!rawTicket.isSubscriptionTicket()) {
            return false;
        }

        final LoyaltyMember loyaltyMember = loyaltyMemberStorage.getLoyaltyMember();

        final CharSequence loyaltyCardNumber = null != loyaltyMember ? loyaltyMember.cardNumber : null;

        LoyaltyMemberSubscriptions subscriptions;
        LoyaltyMemberSubscription current;
        // Null when there is no member, no subscriptions or no current subscription, in which case
        // the id check below can only pass if the ticket's id list holds a null.
        final Integer currentSubscriptionId = null != loyaltyMember && null != (subscriptions = loyaltyMember.subscriptions)
                && null != (current = subscriptions.getCurrent())
                ? current.getSubscriptionId() : null;

        LoyaltyMemberSubscriptionStatus status = null;
        if (null != loyaltyMember && null != loyaltyMember.subscriptions) {
            final LoyaltyMemberSubscription currentSubscription = loyaltyMember.subscriptions.getCurrent();
            if (null != currentSubscription) {
                status = currentSubscription.getStatus();
            }
        }
        // A missing status counts as not active.
        final boolean isCurrentSubscriptionActive = status == LoyaltyMemberSubscriptionStatus.Active;

        // The friend lookup runs even when the member's own subscription already qualifies.
        List<ThirdPartySavedCardViewData> friendsSharedSubscriptions = thirdPartyService.getFriendSharedSubscriptionCards(rawTicket.getSubscriptionIds());

        // Because && binds tighter than ||, any friend-shared card makes the ticket available
        // regardless of the member's own state; for example, a member with no card number but one
        // shared card still sees the ticket.
        final boolean isAvailable = CollectionsKt.contains(rawTicket.getSubscriptionIds(), currentSubscriptionId)
                && isCurrentSubscriptionActive &&
                !(loyaltyCardNumber == null || loyaltyCardNumber.length() == 0)
                || !friendsSharedSubscriptions.isEmpty();

        return rawTicket.isSubscriptionTicket() && !isAvailable;
    }

    /**
     * True only when the ticket allows non-members, loyalty is enabled and no member is signed in;
     * the value is stored on the converted ticket.
     */
    private boolean showToNonMember(final TicketType ticket) {
        return ticket.getShowToNonMembers() &&
                settings.getLoyaltyEnabled() &&
                !loyaltyMemberStorage.isMemberLoggedIn();
    }

    private boolean isVoucher(TicketType ticket) {
        return ticket.getTicketCategory() == TicketCategory.VOUCHER;
    }

    /**
     * Each comparator calls the previous one and only breaks its ties, giving the order sequence,
     * money, points, then description.
     */
    private List<NewTicketType> sortTickets(final List<NewTicketType> filteredList) {

        final Comparator<NewTicketType> compareBySequence = (left, right) -> {
            // compareValues orders null before any non-null value.
            return ComparisonsKt.compareValues(left.getDisplaySequence(), right.getDisplaySequence());
        };

        final Comparator<NewTicketType> thenByMoney = (left, right) -> {
            final int result = compareBySequence.compare(left, right);
            if (result == 0) {
                // Uses the discounted money when a discounted price with money exists, otherwise
                // the full price money; for example, with equal sequences, a ticket discounted to
                // 1200 (full 1500) comes before one with no discount at 1300.
                BigDecimal leftMoney = left.getBreakdown().getDiscountedPrice() != null
                        && left.getBreakdown().getDiscountedPrice().getMoney() != null
                        ? left.getBreakdown().getDiscountedPrice().getMoney() :
                        left.getBreakdown().getFullPrice().getMoney();

                BigDecimal rightMoney = right.getBreakdown().getDiscountedPrice() != null
                        && right.getBreakdown().getDiscountedPrice().getMoney() != null
                        ? right.getBreakdown().getDiscountedPrice().getMoney() :
                        right.getBreakdown().getFullPrice().getMoney();
                return ComparisonsKt.compareValues(leftMoney, rightMoney);
            }
            return result;
        };

        final Comparator<NewTicketType> thenByPoints = (left, right) -> {
            final int result = thenByMoney.compare(left, right);

            if (result == 0) {
                // Same choice as for money but with points; full points can be null when the
                // ticket has no points cost, and such tickets sort first on this key.
                BigDecimal leftPoints = left.getBreakdown().getDiscountedPrice() != null
                        && left.getBreakdown().getDiscountedPrice().getPoints() != null
                        ? left.getBreakdown().getDiscountedPrice().getPoints() :
                        left.getBreakdown().getFullPrice().getPoints();

                BigDecimal rightPoints = right.getBreakdown().getDiscountedPrice() != null
                        && right.getBreakdown().getDiscountedPrice().getPoints() != null
                        ? right.getBreakdown().getDiscountedPrice().getPoints() :
                        right.getBreakdown().getFullPrice().getPoints();
                return ComparisonsKt.compareValues(leftPoints, rightPoints);
            }
            return result;
        };

        // Descriptions are compared without regard to case, so "adult" and "Adult" tie.
        final Comparator<String> compareByName = StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);

        final Comparator<NewTicketType> thenByName = (left, right) -> {
            final int result = thenByPoints.compare(left, right);
            return result == 0 ? compareByName.compare(left.getDescription(), right.getDescription()) : result;
        };

        // Returns a new sorted list; tickets that tie on every key keep their input order.
        return CollectionsKt.sortedWith(
                filteredList,
                thenByName
        );
    }

    /**
     * Returns null only when the description is null; every other field is copied or derived,
     * including the price breakdown and quantity cap.
     */
    private NewTicketType convertToNewTicket(TicketType rawTicket) {

        final String ticketCode = rawTicket.getTicketTypeCode();
        final String description = rawTicket.getDescription();
        if (description == null) {
            return null;
        }
        final String longDescription = rawTicket.getLongDescription();
        final int maxQuantity = getMaxQuantity(rawTicket);
        final boolean isThirdPartyTicket = KotlinExtensionsKt.orFalse(rawTicket.isThirdPartyMemberTicket());
        final PriceBreakdown priceBreakdown = getPriceBreakdown(rawTicket);
        final String barcodeDescription = rawTicket.getOptionalBarcode();
        final String loyaltyRecognitionId = rawTicket.getLoyaltyRecognitionId();
        final String loyaltyBalanceTypeId = rawTicket.getLoyaltyBalanceTypeId();
        final boolean defaultLoyaltyBalanceType = rawTicket.isDefaultLoyaltyBalanceType();
        final boolean redemptionTicket = rawTicket.isRedemptionTicket();
        final boolean showToNonMember = showToNonMember(rawTicket);
        final boolean subscriptionTicket = rawTicket.isSubscriptionTicket();
        // A missing display sequence becomes 0, placing the ticket ahead of any with a positive
        // sequence.
        final int sequence = KotlinExtensionsKt.orZero(rawTicket.getDisplaySequence());
        final ItemDiscount discount = rawTicket.getDiscount();
        final TicketLoyaltyPriceCalculation loyaltyPriceCalculation = rawTicket.getLoyaltyPriceCalculation();
        final Integer amountSavedInCents = rawTicket.getAmountSavedInCents();
        final List<Integer> subscriptionIds = rawTicket.getSubscriptionIds();

        return new NewTicketType(ticketCode, description, longDescription, maxQuantity, isThirdPartyTicket, priceBreakdown,
                barcodeDescription, loyaltyRecognitionId, loyaltyBalanceTypeId, null, defaultLoyaltyBalanceType,
                redemptionTicket, showToNonMember, subscriptionTicket, sequence, discount, loyaltyPriceCalculation,
                amountSavedInCents, subscriptionIds);
    }

    /**
     * Filters only under seat-first ordering with at least one selected seat; otherwise every
     * ticket passes.
     */
    private boolean availableForAreaCategories(final TicketType rawTicket) {
        if (!orderState.isSeatFirstOrdering()) {
            return true;
        }

        final List<SeatInfo> selectedSeats = orderState.getSelectedSeats().getSelectedSeats();
        final boolean areaCategoryCode = selectedSeats != null && !selectedSeats.isEmpty();
        if (areaCategoryCode) {
            // For example, with seats in areas "A1" and "B2", a ticket for area "C3" is rejected
            // and one for "A1" is kept.
            final List<String> areaCategoryCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedSeats, 10));
            final Iterator iterator = selectedSeats.iterator();
            while (iterator.hasNext()) {
                areaCategoryCodes.add(((SeatInfo) iterator.next()).AreaCategoryCode);
            }
            return areaCategoryCodes.contains(rawTicket.getAreaCategoryCode());
        }
        return true;
    }

    private Price getDiscountedPrice(TicketType rawTicket) {
        Price discountedPrice = null;

        if (rawTicket.getDiscount() != null) {
            // Money comes from the discount's price to use in cents and points from its points
            // cost; the balance type id is left null.
            BigDecimal discountMoney = BigDecimal.valueOf(rawTicket.getDiscount().getPriceToUseInCents());
            BigDecimal discountPoints = new BigDecimal(String.valueOf(rawTicket.getDiscount().getLoyaltyPointsCost()));

            discountedPrice =
                    new Price(discountMoney, discountPoints, null,
                            rawTicket.getDiscount().isDefaultBalanceType());
        }

        return discountedPrice;
    }

    private Price getFullPrice(TicketType rawTicket) {
        // Money stays in cents; points are null when the ticket has no loyalty points cost.
        BigDecimal fullMoney = BigDecimal.valueOf(rawTicket.getPriceInCents());
        BigDecimal fullPoints = rawTicket.getLoyaltyPointsCost() != null ?
                new BigDecimal(String.valueOf(rawTicket.getLoyaltyPointsCost()))
                : null;


        return new Price(fullMoney, fullPoints, rawTicket.getLoyaltyBalanceTypeId(),
                rawTicket.isDefaultLoyaltyBalanceType());
    }

    /**
     * Takes the smaller of the per-order limit and the loyalty quantity, each defaulting to
     * Integer.MAX_VALUE when absent; for example, a per-order limit of 10 and a loyalty quantity
     * of 4 gives 4.
     */
    private int getMaxQuantity(TicketType rawTicket) {
        int maxQty = rawTicket.getQuantityAvailablePerOrder() != null
                ? rawTicket.getQuantityAvailablePerOrder() : Integer.MAX_VALUE;

        int loyaltyQty = Integer.MAX_VALUE;

        // The loyalty quantity applies only to members-only or recognition-only tickets; for other
        // tickets it is ignored.
        if (rawTicket.isAvailableForLoyaltyMembersOnly() || rawTicket.isAvailableAsLoyaltyRecognitionOnly()) {
            if (rawTicket.getLoyaltyQuantityAvailable() != null) {
                loyaltyQty = (int) rawTicket.getLoyaltyQuantityAvailable().longValue();
            }
        }

        return Math.min(maxQty, loyaltyQty);
    }

    private PriceBreakdown getPriceBreakdown(TicketType ticket) {
        Price fullPrice = getFullPrice(ticket);
        Price discountedPrice = getDiscountedPrice(ticket);

        BigDecimal charge = null;

        // An override fee takes precedence over the booking fee; with neither, the fee Price holds
        // null money.
        if (ticket.getBookingFeeOverridePriceCents() != null) {
            charge = BigDecimal.valueOf(ticket.getBookingFeeOverridePriceCents());
        } else if (ticket.getBookingFeeCents() != null) {
            charge = BigDecimal.valueOf(ticket.getBookingFeeCents());
        }

        Price priceFee = new Price(charge, null, null, null);

        return new PriceBreakdown(fullPrice, discountedPrice,
                null, null, priceFee);
    }

    /**
     * Returns true as soon as any child ticket code is in the redemption set; a null or empty
     * package gives false.
     */
    private boolean hasRedemptionTicketsInPackage(TicketType rawTicket, Set<String> redemptionSet) {
        if (rawTicket.getPackageContent() != null &&
                rawTicket.getPackageContent().getTickets() != null &&
                !rawTicket.getPackageContent().getTickets().isEmpty()) {

            for (ChildTicket childTicket : rawTicket.getPackageContent().getTickets()) {
                if (redemptionSet.contains(childTicket.getTicketTypeCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAvailableForThisMember(TicketType rawTicket, boolean anyLoyaltyOnlyTicket) {
        final boolean isMemberLoggedIn = loyaltyMemberStorage.isMemberLoggedIn();

        // A members-only ticket is shown to a signed-in member, or to someone not signed in when
        // the ticket allows non-members and loyalty is enabled.
        if (rawTicket.isAvailableForLoyaltyMembersOnly()) {
            return isMemberLoggedIn ||
                    rawTicket.getShowToNonMembers() && settings.getLoyaltyEnabled();
        }

        // Any other ticket is hidden only when a member is signed in, the member-only setting is
        // on and the list holds at least one members-only ticket.
        return !isMemberLoggedIn ||
                !settings.getShowOnlyMemberTicketsWhenSignedIn() ||
                !anyLoyaltyOnlyTicket;
    }

    /**
     * Collects the codes of all redemption tickets; duplicate codes collapse into one entry.
     */
    private Set<String> buildRedemptionSet(List<TicketType> filteredList) {
        final List<TicketType> redemptionTickets = filteredList.stream().filter(it -> it.isRedemptionTicket()).collect(Collectors.toList());
        final List<String> redemptionCodes = redemptionTickets.stream().map(TicketType::getTicketTypeCode).collect(Collectors.toList());
        return CollectionsKt.toSet(redemptionCodes);
    }
}
