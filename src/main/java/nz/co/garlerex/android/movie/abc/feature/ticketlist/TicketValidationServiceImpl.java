/*
 * Decides whether a ticket type may be added to the current order, and adds or removes tickets in
 * the shared OrderState. Every check runs through canTicketBeAddedToOrder, which tests in turn the
 * app's ticket limit, the order total, the discount or per-type limit, seats per area category,
 * loyalty points and loyalty-only availability, and returns the first failure. The add methods
 * call it through tryToAddTicketToOrder and add a ticket only on Valid. The validation getters
 * call it without changing the order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;

import unnamed.SeatInfo;
import unnamed.TicketCategory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TicketValidationServiceImpl implements TicketValidationService {
    private final AppSettings settings;
    private final LoyaltyService loyaltyService;
    private final OrderState orderState;

    @Inject
    public TicketValidationServiceImpl(final AppSettings settings,
                                       final LoyaltyService loyaltyService,
                                       final OrderState orderState) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        this.settings = settings;
        this.loyaltyService = loyaltyService;
        this.orderState = orderState;
    }

    /**
     * Passes when the seats selected in the ticket's area category can cover the tickets already
     * chosen for that category plus every ticket of this type. Example: with 4 seats in the
     * category, one chosen type worth 2 tickets and this type worth 2, the test is 4 >= 2 + 2, so
     * it passes; the next ticket of that type fails.
     */
    private final boolean canTicketBeAddedForAreaCategory(TicketType ticketType) {
        List<SeatInfo> selectedSeats = this.orderState.getSelectedSeats().getSelectedSeats();
        int selectedSeatsOfTheAreaCategory;
        // With no seat list, or an empty one, the seat count is 0, so any type with a positive
        // ticket count fails.
        if (selectedSeats != null && !selectedSeats.isEmpty()) {
            Iterator seatIterator = selectedSeats.iterator();
            selectedSeatsOfTheAreaCategory = 0;
            while (seatIterator.hasNext()) {
                // The count goes negative only on int overflow, which throws instead of wrapping
                // around.
                if (Intrinsics.areEqual(((SeatInfo) seatIterator.next()).AreaCategoryCode, ticketType.getAreaCategoryCode())
                        && ++selectedSeatsOfTheAreaCategory < 0) {
                    // count overflow
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        } else {
            selectedSeatsOfTheAreaCategory = 0;
        }

        Iterable selectedTickets = this.orderState.getSelectedTickets();
        List selectedTicketsOfTheAreaCategory = new ArrayList();
        for (Object element : selectedTickets) {
            if (Intrinsics.areEqual(((Ticket) element).getType().getAreaCategoryCode(), ticketType.getAreaCategoryCode())) {
                selectedTicketsOfTheAreaCategory.add(element);
            }
        }

        Iterator ticketIterator = selectedTicketsOfTheAreaCategory.iterator();
        int ticketsOfTheAreaCategory = 0;
        while (ticketIterator.hasNext()) {
            // Tickets already in the order are always counted in full here, whatever
            // countAllTickets the caller passed.
            ticketsOfTheAreaCategory += this.totalNumberOfTicketsForFlow(((Ticket) ticketIterator.next()).getType(), true);
        }

        return selectedSeatsOfTheAreaCategory >= ticketType.totalNumberOfTickets() + ticketsOfTheAreaCategory;
    }

    private final TicketValidationResult canTicketBeAddedToOrder(TicketType ticketType, boolean countAllTickets) {
        // A zero app setting blocks every ticket before any other check runs.
        if (this.settings.getMaxTicketsAllowed() == 0) {
            return TicketValidationResult.Invalid.MaxTotalCount.INSTANCE;
        }
        int maxTicketsAllowed = this.orderState.getMaxTicketsAllowed();
        int selectedTicketsCount = 0;

        Iterator<Ticket> iterator = this.orderState.getSelectedTickets().iterator();
        while (iterator.hasNext()) {
            selectedTicketsCount += this.totalNumberOfTicketsForFlow(iterator.next().getType(), countAllTickets);
        }

        // A negative order limit skips the total, discount, per-type and area category checks, but
        // the loyalty checks below still apply. Example: with a limit of 6 and 6 tickets counted,
        // the result is MaxTotalCount.
        if (maxTicketsAllowed >= 0) {
            if (selectedTicketsCount >= maxTicketsAllowed) {
                return TicketValidationResult.Invalid.MaxTotalCount.INSTANCE;
            }
            // A type with a discount is limited by how many tickets with that discount code the
            // order already holds; a type without one is limited by how many of that type the
            // order holds.
            if (ticketType.getDiscount() != null) {
                if (OrderStateUtilsKt.getCountOfDiscount(this.orderState, ticketType.getDiscount().getCode()) >= KotlinExtensionsKt.orMax(ticketType.getDiscount().getMaxAvailable())) {
                    return TicketValidationResult.Invalid.DiscountLimitReached.INSTANCE;
                }
            } else if (OrderStateUtilsKt.getCountOfType(this.orderState, ticketType) >= KotlinExtensionsKt.orMax(ticketType.getQuantityAvailablePerOrder())) {
                return TicketValidationResult.Invalid.MaxCountForType.INSTANCE;
            }

            if (countAllTickets && !this.canTicketBeAddedForAreaCategory(ticketType)) {
                return TicketValidationResult.Invalid.MaxCountForAreaCategory.INSTANCE;
            }
        }

        // The points needed are this type's applied points plus those of tickets already in the
        // order for the same balance type. Example: with a balance of 100, 80 already used and a
        // type costing 30, 100 < 110 gives InsufficientPoints. A type needing no points skips this
        // failure.
        double loyaltyBalance = KotlinExtensionsKt.orZero(this.loyaltyService.getLoyaltyBalance(ticketType.getAppliedBalanceTypeId()));
        double ticketsLoyaltyPoints = OrderStateUtilsKt.getTicketsLoyaltyPointsIncludeDiscount(this.orderState, ticketType.getAppliedBalanceTypeId());
        double requiredLoyaltyPoints = ticketType.getAppliedLoyaltyPoints() + ticketsLoyaltyPoints;
        if (loyaltyBalance < requiredLoyaltyPoints && requiredLoyaltyPoints > 0.0) {
            return TicketValidationResult.Invalid.InsufficientPoints.INSTANCE;
        } else if (!ticketType.isAvailableAsLoyaltyRecognitionOnly() && !ticketType.isAvailableForLoyaltyMembersOnly() || ticketType.getLoyaltyQuantityAvailable() == null || ticketType.getLoyaltyQuantityAvailable() <= 0L || OrderStateUtilsKt.getTotalLoyaltyCount(this.orderState, ticketType.getLoyaltyBalanceTypeId()) + 1 <= ticketType.getLoyaltyQuantityAvailable()) {
            // When the settings allow loyalty purchases only, any type not marked for loyalty
            // members is NotAvailable unless its category is VOUCHER.
            return this.settings.getAllowLoyaltyPurchasesOnly() && !ticketType.isAvailableForLoyaltyMembersOnly() && ticketType.getTicketCategory() != TicketCategory.VOUCHER ? TicketValidationResult.Invalid.NotAvailable.INSTANCE : TicketValidationResult.Valid.INSTANCE;
        } else {
            return TicketValidationResult.Invalid.NotAvailable.INSTANCE;
        }
    }

    private final int totalNumberOfTicketsForFlow(TicketType ticketType, boolean countAllTickets) {
        // Example: a type whose totalNumberOfTickets is 2 counts as 2 when countAllTickets is true
        // and as 1 when it is false.
        return countAllTickets ? ticketType.totalNumberOfTickets() : 1;
    }

    private final TicketValidationResult tryToAddTicketToOrder(TicketType ticketTypeToAdd, String barcode, String pin, String voucherCode, boolean countAllTickets) {
        TicketValidationResult result = this.canTicketBeAddedToOrder(ticketTypeToAdd, countAllTickets);
        if (result instanceof TicketValidationResult.Valid) {
            // The ticket carries the current order id and the voucher code. Barcode and pin are
            // set even when they are null, as they are for plain tickets.
            Ticket ticket = new Ticket(this.orderState.getOrderId(), ticketTypeToAdd, voucherCode);
            ticket.setBarcode(barcode);
            ticket.setPin(pin);
            this.orderState.addTicket(ticket);
        }

        return result;
    }

    public TicketValidationResult addThirdPartyTicketToOrder(TicketType ticketTypeToAdd, String barcode, boolean countAllTickets) {
        Intrinsics.checkNotNullParameter(ticketTypeToAdd, "ticketTypeToAdd");
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        return this.tryToAddTicketToOrder(ticketTypeToAdd, barcode, (String)null, (String)null, countAllTickets);
    }

    public TicketValidationResult addTicketToOrder(TicketType ticketTypeToAdd, boolean countAllTickets) {
        Intrinsics.checkNotNullParameter(ticketTypeToAdd, "ticketTypeToAdd");
        return this.tryToAddTicketToOrder(ticketTypeToAdd, (String)null, (String)null, (String)null, countAllTickets);
    }

    /**
     * With countAllTickets, the first candidate whose area category matches any selected seat is
     * used; otherwise the first candidate in the list is used. With no match, or an empty list,
     * NotAvailable is returned and nothing is added.
     */
    public TicketValidationResult addVoucherTicketToOrder(List<Pair> voucherTicketTypes, String barcode, String pin, boolean countAllTickets) {
        Intrinsics.checkNotNullParameter(voucherTicketTypes, "voucherTicketTypes");
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Pair voucherTicketType = null;
        if (countAllTickets) {
            // first voucher ticket type whose area category has a selected seat
            search:
            for (Pair candidate : voucherTicketTypes) {
                TicketType ticketType = (TicketType) candidate.component1();
                // The seat list is read again for each candidate; when no seats are selected, no
                // candidate can match.
                List<SeatInfo> selectedSeats = this.orderState.getSelectedSeats().getSelectedSeats();
                if (selectedSeats == null || selectedSeats.isEmpty()) {
                    continue;
                }
                Iterator seatIterator = selectedSeats.iterator();
                while (seatIterator.hasNext()) {
                    if (Intrinsics.areEqual(((SeatInfo) seatIterator.next()).AreaCategoryCode, ticketType.getAreaCategoryCode())) {
                        voucherTicketType = candidate;
                        break search;
                    }
                }
            }
        } else {
            voucherTicketType = CollectionsKt.firstOrNull(voucherTicketTypes);
        }

        if (voucherTicketType == null) {
            return TicketValidationResult.Invalid.NotAvailable.INSTANCE;
        }
        TicketType ticketType = (TicketType) voucherTicketType.component1();
        String voucherCode = (String) voucherTicketType.component2();
        return this.tryToAddTicketToOrder(ticketType, barcode, pin, voucherCode, countAllTickets);
    }

    public TicketValidationResult getValidationResult(TicketType ticketType, boolean countAllTickets) {
        Intrinsics.checkNotNullParameter(ticketType, "ticketType");
        return this.canTicketBeAddedToOrder(ticketType, countAllTickets);
    }

    public Map<String, TicketValidationResult> getValidationResultsForTicketTypes(List<TicketType> ticketTypes, boolean countAllTickets) {
        Intrinsics.checkNotNullParameter(ticketTypes, "ticketTypes");
        // LinkedHashMap keeps the input order; if two types share a unique id, the later result
        // wins.
        Map results = new LinkedHashMap();

        for (TicketType ticketType : ticketTypes) {
            String uniqueTicketTypeId = ticketType.getUniqueTicketTypeId();
            // Each type is checked against the same order state, and checking adds no tickets, so
            // the results do not account for one another.
            TicketValidationResult result = this.canTicketBeAddedToOrder(ticketType, countAllTickets);
            Pair entry = new Pair(uniqueTicketTypeId, result);
            results.put(entry.getFirst(), entry.getSecond());
        }

        return results;
    }

    public void removeTicketFromOrder(TicketType ticketTypeToRemove) {
        Intrinsics.checkNotNullParameter(ticketTypeToRemove, "ticketTypeToRemove");
        // The Ticket is built only to obtain its type; one ticket of that type is removed from the
        // order.
        Ticket ticket = new Ticket(this.orderState.getOrderId(), ticketTypeToRemove);
        OrderStateUtilsKt.removeTicketsOfType(this.orderState, ticket.getType(), 1);
    }
}
