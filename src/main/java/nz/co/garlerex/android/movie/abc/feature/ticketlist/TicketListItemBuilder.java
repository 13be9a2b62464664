/*
 * Turns one TicketListViewData into the flat, ordered list of rows that the ticket list shows.
 * createTicketListItems appends the header first. It then adds an accessibility row if a link is
 * present and a counter row if counter data exists. Next comes one row per ticket, with the row
 * class chosen by that ticket's action type, and last a voucher entry form when both form data and
 * vouchers exist. Each optional section is skipped when its data is null, so every result holds at
 * least the header. The builder keeps no state, so calls are independent.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TicketListItemBuilder {
    public final List<TicketListItem> createTicketListItems(TicketListViewData ticketListViewData) {
        TicketListItem ticketListItemTicket;
        Intrinsics.checkNotNullParameter(ticketListViewData, "ticketData");
        ArrayList arrayList = new ArrayList();
        // The header is always added first, so position 0 is the header in every result.
        arrayList.add(new TicketListItemTicketHeader(ticketListViewData.getHeaderData().getFilmTitle(), ticketListViewData.getHeaderData().getSessionDetails()));
        // The accessibility row carries no URL; only whether a URL is present decides if the row
        // appears.
        if (ticketListViewData.getAccessibilityUrl() != null) {
            arrayList.add(TicketListItemAccessibility.INSTANCE);
        }
        // The counter row copies the selected count and the per-order maximum so its view holder
        // can compare them.
        if (ticketListViewData.getTicketCounter() != null) {
            arrayList.add(new TicketListItemTicketCounter(ticketListViewData.getTicketCounter().getNumSelectedTickets(), ticketListViewData.getTicketCounter().getMaxTicketsForOrder()));
        }
        if (ticketListViewData.getTickets() != null) {
            List<TicketListTicketViewData> tickets = ticketListViewData.getTickets();
            // collectionSizeOrDefault presizes the list to the ticket count, or to 10 when the
            // size is not known.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickets, 10));
            Iterator<TicketListTicketViewData> it = tickets.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TicketListTicketViewData ticketListTicketViewData = it.next();
                // The action type picks the row class, and each branch casts the action to the
                // type its instanceof check has just confirmed.
                TicketActionType action = ticketListTicketViewData.getAction();
                if (action instanceof TicketActionTypeNormal) {
                    // Normal tickets keep their selected quantity; the increment flag is true only
                    // when the increment state is ENABLED, and any other state gives false.
                    ticketListItemTicket = new TicketListItemTicket(ticketListTicketViewData.getName(), ticketListTicketViewData.getPriceMoney(), ticketListTicketViewData.getTicketTypeCode(), ticketListTicketViewData.getLoyaltyRecognitionId(), ticketListTicketViewData.getDiscountCode(), ticketListTicketViewData.getDiscountTag(), ((TicketActionTypeNormal) ticketListTicketViewData.getAction()).getQuantity(), ticketListTicketViewData.getPricePoints(), ((TicketActionTypeNormal) ticketListTicketViewData.getAction()).getIncrementState() == TicketStepperState.ENABLED, ticketListTicketViewData.getBookingFee());
                } else if (action instanceof TicketActionTypeThirdParty) {
                    // Each selected third-party ticket becomes a ThirdPartyTicketModel holding its
                    // card number, price and ticket, in the same order.
                    List<TicketListSelectedThirdPartyData> selectedTickets = ((TicketActionTypeThirdParty) ticketListTicketViewData.getAction()).getSelectedTickets();
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedTickets, 10));
                    Iterator<TicketListSelectedThirdPartyData> it2 = selectedTickets.iterator();
                    while (it2.hasNext()) {
                        TicketListSelectedThirdPartyData selectedThirdParty = it2.next();
                        arrayList3.add(new ThirdPartyTicketModel(selectedThirdParty.getCardNumber(), selectedThirdParty.getPrice(), selectedThirdParty.getTicket()));
                    }
                    // Third-party rows carry no discount code, discount tag or quantity; their
                    // selection is the model list built just above.
                    ticketListItemTicket = new TicketListItemThirdPartyTicket(ticketListTicketViewData.getName(), ticketListTicketViewData.getPriceMoney(), ticketListTicketViewData.getTicketTypeCode(), ticketListTicketViewData.getPricePoints(), ticketListTicketViewData.getLoyaltyRecognitionId(), ((TicketActionTypeThirdParty) ticketListTicketViewData.getAction()).getIncrementState() == TicketStepperState.ENABLED, arrayList3, ticketListTicketViewData.getBookingFee());
                } else if (action instanceof TicketActionTypeSubscription) {
                    List<TicketListSelectedSubscriptionData> selectedTickets2 = ((TicketActionTypeSubscription) ticketListTicketViewData.getAction()).getSelectedTickets();
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedTickets2, 10));
                    Iterator<TicketListSelectedSubscriptionData> it3 = selectedTickets2.iterator();
                    while (it3.hasNext()) {
                        TicketListSelectedSubscriptionData selectedSubscription = it3.next();
                        arrayList4.add(new SubscriptionTicketModel(selectedSubscription.getName(), selectedSubscription.getCardNumber(), selectedSubscription.getPrice(), selectedSubscription.getTicket()));
                    }
                    // Subscription rows take no loyalty recognition id, unlike third-party rows,
                    // and their selection is the subscription model list built just above.
                    ticketListItemTicket = new TicketListItemSubscriptionTicket(ticketListTicketViewData.getName(), ticketListTicketViewData.getPriceMoney(), ticketListTicketViewData.getTicketTypeCode(), ticketListTicketViewData.getPricePoints(), ((TicketActionTypeSubscription) ticketListTicketViewData.getAction()).getIncrementState() == TicketStepperState.ENABLED, arrayList4, ticketListTicketViewData.getBookingFee());
                } else if (Intrinsics.areEqual(action, TicketActionTypeTeaser.INSTANCE)) {
                    ticketListItemTicket = new TicketListItemTeaserTicket(ticketListTicketViewData.getName(), ticketListTicketViewData.getPriceMoney(), ticketListTicketViewData.getTicketTypeCode(), ticketListTicketViewData.getLoyaltyRecognitionId(), ticketListTicketViewData.getPricePoints(), ticketListTicketViewData.getBookingFee());
                } else {
                    // Any other action type throws NoWhenBranchMatchedException, so a new
                    // TicketActionType subclass needs its own branch here.
                    throw new NoWhenBranchMatchedException();
                }
                arrayList2.add(ticketListItemTicket);
            }
            // Ticket rows are added as one block after the header, accessibility and counter rows,
            // keeping the input order.
            arrayList.addAll(arrayList2);
        }
        // The voucher form is added only when both the form data and the voucher list are
        // non-null; an empty voucher list still produces the form.
        if ((ticketListViewData.getVoucherFormData() != null) && ticketListViewData.getVouchers() != null) {
            List<TicketListVoucherTicketViewData> vouchers = ticketListViewData.getVouchers();
            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(vouchers, 10));
            Iterator<TicketListVoucherTicketViewData> it4 = vouchers.iterator();
            while (it4.hasNext()) {
                TicketListVoucherTicketViewData ticketListVoucherTicketViewData = it4.next();
                // Each voucher keeps its barcode, PIN, ticket type code, ticket and price.
                arrayList5.add(new TicketListVoucherItem(ticketListVoucherTicketViewData.getBarcode(), ticketListVoucherTicketViewData.getPin(), ticketListVoucherTicketViewData.getTicketTypeCode(), ticketListVoucherTicketViewData.getTicket(), ticketListVoucherTicketViewData.getPrice()));
            }
            // The form settings, such as maximum lengths, whether a PIN is required, the current
            // input, the form state and the focus request, are copied so the form row can be drawn
            // from the item alone.
            arrayList.add(new TicketListItemVoucherEntryForm(arrayList5, ticketListViewData.getVoucherFormData().getMaximumLength(), ticketListViewData.getVoucherFormData().getPinRequired(), ticketListViewData.getVoucherFormData().getMaximumPinLength(), ticketListViewData.getVoucherFormData().getBarcode(), ticketListViewData.getVoucherFormData().getPin(), ticketListViewData.getVoucherFormData().getFormState(), ticketListViewData.getVoucherFormData().getFocusRequest()));
        }
        // For example, a header, an accessibility URL, two tickets and no voucher data give four
        // rows.
        return arrayList;
    }
}
