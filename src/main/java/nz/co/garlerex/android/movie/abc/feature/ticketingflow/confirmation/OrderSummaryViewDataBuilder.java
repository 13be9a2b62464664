/*
 * Turns an OrderSummaryViewModel into the ordered list of row models an order summary screen
 * shows. The list holds a cinema header, one row per ticket, concession rows grouped by how they
 * are fulfilled, then optional voucher, comment and other-information rows with separators between
 * blocks. buildList is the only public entry point: it stores the view model and resets the
 * message flag in two fields, and every private helper reads those fields instead of taking
 * arguments, so the helpers only work after buildList has assigned them. The selected
 * DeliveryOption decides which concession helpers run and in what order, and the message flag
 * keeps each built list to at most one message row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import nz.co.garlerex.android.movie.abc.Mockable;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * The builder keeps per-build state in its two fields, which buildList overwrites at the start of
 * each call. Concurrent buildList calls on one instance would share that state, so one instance
 * should serve one build at a time.
 */
@Mockable
public class OrderSummaryViewDataBuilder {

    /**
     * buildMessage sets this flag and buildList resets it to false. addDelivery and addUserChoice
     * both check it before adding a message row, so a list gets at most one message row even when
     * several delivery-only groups are non-empty.
     */
    private boolean messageAlreadyAdded;

    /**
     * Assigned at the start of buildList. Each helper reads it and stops through
     * Intrinsics.throwUninitializedPropertyAccessException when it is still null.
     */
    private OrderSummaryViewModel orderSummaryViewModel;

    /**
     * Builds the single header row from the view model. Each field is read again through its own
     * null check, and every failed check ends in the uninitialized-property exception.
     */
    private OrderSummaryRowModelHeader buildCinemaHeader() {
        int filmTitleVisibility;
        OrderSummaryViewModel orderSummaryViewModel = this.orderSummaryViewModel;
        if (orderSummaryViewModel != null) {
            String title = orderSummaryViewModel.getTitle();
            OrderSummaryViewModel orderSummaryViewModel2 = this.orderSummaryViewModel;
            if (orderSummaryViewModel2 != null) {
                String cinemaName = orderSummaryViewModel2.getCinemaName();
                OrderSummaryViewModel orderSummaryViewModel3 = this.orderSummaryViewModel;
                if (orderSummaryViewModel3 != null) {
                    // The comma is added only when the session time is non-empty: "Cinema A" with
                    // "19:30" gives "Cinema A, 19:30", and with "" it gives just "Cinema A".
                    String string2 = orderSummaryViewModel3.getSessionTime().length() > 0
                            ? ", " + orderSummaryViewModel3.getSessionTime()
                            : "";
                    String join = cinemaName + string2;
                    OrderSummaryViewModel orderSummaryViewModel4 = this.orderSummaryViewModel;
                    if (orderSummaryViewModel4 != null) {
                        String seatsInformation = orderSummaryViewModel4.getSeatsInformation();
                        OrderSummaryViewModel orderSummaryViewModel5 = this.orderSummaryViewModel;
                        if (orderSummaryViewModel5 != null) {
                            String filmTitle = orderSummaryViewModel5.getFilmTitle();
                            OrderSummaryViewModel orderSummaryViewModel6 = this.orderSummaryViewModel;
                            if (orderSummaryViewModel6 != null) {
                                CharSequence filmTitle2 = orderSummaryViewModel6.getFilmTitle();
                                // Film title, cinema name, session time and seats information are
                                // each marked View.GONE when null or empty and View.VISIBLE
                                // otherwise, so the header view can hide a missing part.
                                if (filmTitle2 == null || filmTitle2.length() == 0) {
                                    filmTitleVisibility = View.GONE;
                                } else {
                                    filmTitleVisibility = View.VISIBLE;
                                }
                                OrderSummaryViewModel orderSummaryViewModel7 = this.orderSummaryViewModel;
                                if (orderSummaryViewModel7 != null) {
                                    CharSequence cinemaName2 = orderSummaryViewModel7.getCinemaName();
                                    int cinemaNameVisibility;
                                    if (cinemaName2 == null || cinemaName2.length() == 0) {
                                        cinemaNameVisibility = View.GONE;
                                    } else {
                                        cinemaNameVisibility = View.VISIBLE;
                                    }
                                    OrderSummaryViewModel orderSummaryViewModel8 = this.orderSummaryViewModel;
                                    if (orderSummaryViewModel8 != null) {
                                        CharSequence sessionTime = orderSummaryViewModel8.getSessionTime();
                                        int sessionTimeVisibility;
                                        if (sessionTime == null || sessionTime.length() == 0) {
                                            sessionTimeVisibility = View.GONE;
                                        } else {
                                            sessionTimeVisibility = View.VISIBLE;
                                        }
                                        OrderSummaryViewModel orderSummaryViewModel9 = this.orderSummaryViewModel;
                                        if (orderSummaryViewModel9 != null) {
                                            CharSequence seatsInformation2 = orderSummaryViewModel9.getSeatsInformation();
                                            int seatsInformationVisibility;
                                            if (seatsInformation2 == null || seatsInformation2.length() == 0) {
                                                seatsInformationVisibility = View.GONE;
                                            } else {
                                                seatsInformationVisibility = View.VISIBLE;
                                            }
                                            return new OrderSummaryRowModelHeader(
                                                    title,
                                                    join,
                                                    seatsInformation,
                                                    filmTitle,
                                                    filmTitleVisibility,
                                                    cinemaNameVisibility,
                                                    sessionTimeVisibility,
                                                    seatsInformationVisibility
                                            );
                                        }
                                        // The Intrinsics call always throws, but javac cannot
                                        // tell, so the throw null after it is never executed and
                                        // only lets the method compile without a return.
                                        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * The comment row is created with empty text. buildList adds it, after a separator, only when
     * getShowComment is true.
     */
    private OrderSummaryRowModelComment buildComment() {
        return new OrderSummaryRowModelComment("");
    }

    /**
     * Besides creating the row, this sets messageAlreadyAdded, which is the only guard against a
     * second message row. Any new caller must check the flag the same way.
     */
    private OrderSummaryRowModelMessage buildMessage() {
        this.messageAlreadyAdded = true;
        return new OrderSummaryRowModelMessage("");
    }

    private OrderSummaryRowModelOther buildOtherInformation(
            OrderSummaryViewModel.OrderSummaryOtherInformation otherInformation
    ) {
        return new OrderSummaryRowModelOther(otherInformation.getTitle(), otherInformation.getMessage());
    }

    private OrderSummaryRowModelSection buildSectionHeader(String sectionHeader) {
        return new OrderSummaryRowModelSection(sectionHeader);
    }

    /**
     * A quantity of 2 and a title of "Adult" give "2x Adult".
     */
    private String buildTicketString(OrderSummaryViewModel.OrderSummaryTicket ticket) {
        return ticket.getQuantity() + "x " + ticket.getTicketTitle();
    }

    /**
     * Returns one ticket row per ticket, in the view model's order. An empty ticket list yields an
     * empty list, and buildList then adds no ticket rows.
     */
    private List<OrderSummaryRowModelTicket> buildTickets() {
        int secondaryPriceVisibility;
        ArrayList arrayList = new ArrayList();
        OrderSummaryViewModel orderSummaryViewModel = this.orderSummaryViewModel;
        if (orderSummaryViewModel != null) {
            Iterator it = orderSummaryViewModel.getTickets().iterator();
            while (it.hasNext()) {
                OrderSummaryViewModel.OrderSummaryTicket ticket = (OrderSummaryViewModel.OrderSummaryTicket) it.next();
                String TicketString = buildTicketString(ticket);
                String ticketPrice = ticket.getTicketPrice();
                String secondaryPrice = ticket.getSecondaryPrice();
                CharSequence secondaryPrice2 = ticket.getSecondaryPrice();
                // Only null or empty hides the secondary price, so a blank but non-empty price
                // still shows.
                if (secondaryPrice2 == null || secondaryPrice2.length() == 0) {
                    secondaryPriceVisibility = View.GONE;
                } else {
                    secondaryPriceVisibility = View.VISIBLE;
                }
                arrayList.add(new OrderSummaryRowModelTicket(TicketString, ticketPrice, secondaryPrice, secondaryPriceVisibility, ticket.getHasDeal()));
            }
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * Used only for the UNKNOWN state. It flattens every group in list order regardless of group
     * type, with no section headers and no message row.
     */
    private void addAllConcessions(List<OrderSummaryRowModel> list) {
        OrderSummaryViewModel orderSummaryViewModel = this.orderSummaryViewModel;
        if (orderSummaryViewModel != null) {
            Iterator it = orderSummaryViewModel.getConcessions().iterator();
            while (it.hasNext()) {
                Iterator it2 = ((OrderSummaryViewModel.OrderSummaryConcessionGroup) it.next()).getConcessions().iterator();
                while (it2.hasNext()) {
                    OrderSummaryViewModel.OrderSummaryConcession concession = (OrderSummaryViewModel.OrderSummaryConcession) it2.next();
                    list.add(
                            new OrderSummaryRowModelConcession(
                                    concession,
                                    getVisibilityForConcession(concession),
                                    getVisibilityForSecondaryPrice(concession),
                                    getNameForConcession(concession)
                            )
                    );
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
            throw null;
        }
    }

    /**
     * Appends rows only for DELIVERY_ONLY groups. For a non-empty group it adds, in order: the
     * delivery-only prefix header when the option is PICKUP or FORCED; then a message row when z
     * is true and none exists yet; then one row per concession. Empty groups add nothing.
     */
    private void addDelivery(
            List<OrderSummaryRowModel> list,
            DeliveryOption deliveryOption,
            StringResources stringResources,
            boolean z
    ) {
        OrderSummaryViewModel viewModel = this.orderSummaryViewModel;
        if (viewModel != null) {
            Iterator it = viewModel.getConcessions().iterator();
            while (it.hasNext()) {
                OrderSummaryViewModel.OrderSummaryConcessionGroup concessionList = (OrderSummaryViewModel.OrderSummaryConcessionGroup) it.next();
                if (concessionList.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY) {
                    if (concessionList.getConcessions().size() > 0) {
                        if (deliveryOption == DeliveryOption.PICKUP || deliveryOption == DeliveryOption.FORCED) {
                            String string = stringResources.getString(R.string.concession_items_are_delivery_only_prefix);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            list.add(buildSectionHeader(string));
                        }
                    }
                    if (concessionList.getConcessions().size() > 0) {
                        // Once a message row exists, a later non-empty delivery-only group skips
                        // straight to its concession rows.
                        if (!messageAlreadyAdded) {
                            if (z) {
                                list.add(buildMessage());
                            }
                        }
                    }
                    Iterator it2 = concessionList.getConcessions().iterator();
                    while (it2.hasNext()) {
                        OrderSummaryViewModel.OrderSummaryConcession concession = (OrderSummaryViewModel.OrderSummaryConcession) it2.next();
                        list.add(new OrderSummaryRowModelConcession(concession, getVisibilityForConcession(concession), getVisibilityForSecondaryPrice(concession), getNameForConcession(concession)));
                    }
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * Works like addDelivery, but for PICKUP_ONLY groups. The pickup-only prefix header appears
     * when the option is DELIVERY or FORCED, and this method never adds a message row.
     */
    private void addPickup(
            List<OrderSummaryRowModel> list,
            DeliveryOption deliveryOption,
            StringResources stringResources
    ) {
        OrderSummaryViewModel viewModel = this.orderSummaryViewModel;
        if (viewModel != null) {
            Iterator it = viewModel.getConcessions().iterator();
            while (it.hasNext()) {
                OrderSummaryViewModel.OrderSummaryConcessionGroup concessionList = (OrderSummaryViewModel.OrderSummaryConcessionGroup) it.next();
                if (concessionList.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.PICKUP_ONLY) {
                    if (concessionList.getConcessions().size() > 0) {
                        if (deliveryOption == DeliveryOption.DELIVERY || deliveryOption == DeliveryOption.FORCED) {
                            String string = stringResources.getString(R.string.concession_items_are_pickup_only_prefix);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            list.add(buildSectionHeader(string));
                        }
                    }
                    Iterator it2 = concessionList.getConcessions().iterator();
                    while (it2.hasNext()) {
                        OrderSummaryViewModel.OrderSummaryConcession concession = (OrderSummaryViewModel.OrderSummaryConcession) it2.next();
                        list.add(new OrderSummaryRowModelConcession(concession, getVisibilityForConcession(concession), getVisibilityForSecondaryPrice(concession), getNameForConcession(concession)));
                    }
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * Appends the merged, sorted concessions from getMergedUserChoiceConcessions. A message row
     * goes first only when the selected state is DELIVERY, z is true and no message has been added
     * yet. Under PICKUP the message comes from addDelivery instead.
     */
    private void addUserChoice(
            List<OrderSummaryRowModel> list,
            List<OrderSummaryViewModel.OrderSummaryConcession> list2,
            boolean z
    ) {
        OrderSummaryViewModel viewModel = this.orderSummaryViewModel;
        if (viewModel != null) {
            if (viewModel.getSelectedState() == DeliveryOption.DELIVERY && !messageAlreadyAdded) {
                if (z) {
                    list.add(buildMessage());
                }
            }
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                OrderSummaryViewModel.OrderSummaryConcession concession = (OrderSummaryViewModel.OrderSummaryConcession) it.next();
                list.add(
                        new OrderSummaryRowModelConcession(
                                concession,
                                getVisibilityForConcession(concession),
                                getVisibilityForSecondaryPrice(concession),
                                getNameForConcession(concession)
                        )
                );
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * Finds the first USER_SELECTED group and joins its concessions after those of the group
     * matching the selected state: DELIVERY_ONLY for DELIVERY, PICKUP_ONLY for PICKUP, and nothing
     * for any other state. It throws NoSuchElementException when there is no USER_SELECTED group,
     * or when the state needs a DELIVERY_ONLY or PICKUP_ONLY group that is absent. buildList's
     * DELIVERY and PICKUP paths therefore need those groups present.
     */
    private List<OrderSummaryViewModel.OrderSummaryConcession> getMergedUserChoiceConcessions() {
        Iterator it = orderSummaryViewModel.getConcessions().iterator();
        while (it.hasNext()) {
            OrderSummaryViewModel.OrderSummaryConcessionGroup conceddionGroup = (OrderSummaryViewModel.OrderSummaryConcessionGroup) it.next();
            if (conceddionGroup.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.USER_SELECTED) {
                List<OrderSummaryViewModel.OrderSummaryConcession> concesssionList = conceddionGroup.getConcessions();
                DeliveryOption delieryOption = orderSummaryViewModel.getSelectedState();
                List mutableConcession;
                switch (delieryOption) {
                    case DELIVERY: {
                        OrderSummaryViewModel.OrderSummaryConcessionGroup group = null;
                        Iterator deliveryIterator = orderSummaryViewModel.getConcessions().iterator();
                        while (deliveryIterator.hasNext()) {
                            OrderSummaryViewModel.OrderSummaryConcessionGroup deliveryItem = (OrderSummaryViewModel.OrderSummaryConcessionGroup) deliveryIterator.next();
                            if (deliveryItem.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY) {
                                group = deliveryItem;
                                break;
                            }
                        }
                        if (group == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        mutableConcession = group.getConcessions();
                        break;
                    }
                    case PICKUP: {
                        OrderSummaryViewModel.OrderSummaryConcessionGroup group = null;
                        Iterator pickupIterator = orderSummaryViewModel.getConcessions().iterator();
                        while (pickupIterator.hasNext()) {
                            OrderSummaryViewModel.OrderSummaryConcessionGroup pickupItem = (OrderSummaryViewModel.OrderSummaryConcessionGroup) pickupIterator.next();
                            if (pickupItem.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.PICKUP_ONLY) {
                                group = pickupItem;
                                break;
                            }
                        }
                        if (group == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        mutableConcession = group.getConcessions();
                        break;
                    }
                    default:
                        mutableConcession = EmptyList.INSTANCE;
                        break;
                }

                // plus puts the state-matching group's concessions first, but the sort below
                // reorders the whole joined list, so that order does not survive.
                List selectedConcessions = CollectionsKt.plus(mutableConcession, concesssionList);
                // Deals first, then alphabetically by concession title
                Comparator<OrderSummaryViewModel.OrderSummaryConcession> comparator =
                        (a, b) -> ComparisonsKt.compareValues(b.isDeal(), a.isDeal());
                // The comparator calls compareValues with b before a, which reverses Boolean's
                // false-before-true order. For a deal against a non-deal it compares false with
                // true, gives a negative result, and so puts the deal first.
                return CollectionsKt.sortedWith(selectedConcessions, new Comparator<OrderSummaryViewModel.OrderSummaryConcession>() {
                    @Override
                    public int compare(OrderSummaryViewModel.OrderSummaryConcession a, OrderSummaryViewModel.OrderSummaryConcession b) {
                        final int dealCompareResult = comparator.compare(a, b);
                        if (dealCompareResult == 0) {
                            // Ties on deal status fall back to the concession title. Kotlin's
                            // compareValues orders a null title before any non-null one.
                            return ComparisonsKt.compareValues(a.getConcessionTitle(), b.getConcessionTitle());
                        } else {
                            return dealCompareResult;
                        }
                    }
                });
            }
        }
        // Reached when no USER_SELECTED group exists, including when the view model has no groups
        // at all.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * A row shows the deal name instead of the title only when isDeal is true and a deal name is
     * present. A non-deal concession that carries a deal name still shows its title.
     */
    private String getNameForConcession(OrderSummaryViewModel.OrderSummaryConcession concession) {
        if (!concession.isDeal() || concession.getDealName() == null) {
            return concession.getConcessionTitle();
        }
        String dealName = concession.getDealName();
        Intrinsics.checkNotNull(dealName);
        return dealName;
    }

    /**
     * Null or blank details give GONE, any other details VISIBLE.
     */
    private int getVisibilityForConcession(OrderSummaryViewModel.OrderSummaryConcession concession) {
        String concessionDetails = concession.getConcessionDetails();
        if (concessionDetails != null && !StringsKt.isBlank(concessionDetails)) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * This differs from the details check above: only null or empty counts as missing here. A
     * secondary price of a single space stays VISIBLE, whereas details of a single space are GONE.
     */
    private int getVisibilityForSecondaryPrice(OrderSummaryViewModel.OrderSummaryConcession concession) {
        CharSequence secondaryPrice = concession.getSecondaryPrice();
        if (secondaryPrice == null || secondaryPrice.length() == 0) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Decides by exact equality between the view model's title and the food-and-drink string
     * resource, so a title differing only in case or spacing does not count. The result only
     * controls whether buildList adds the deliver or pickup items title header.
     */
    private boolean isFoodAndDrinkOrder(StringResources stringResources) {
        OrderSummaryViewModel orderSummaryViewModel = this.orderSummaryViewModel;
        if (orderSummaryViewModel != null) {
            return orderSummaryViewModel.getTitle().equals(stringResources.getString(R.string.food_and_drink_order));
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }

    /**
     * Appends rows in screen order. Resetting messageAlreadyAdded and assigning the view model
     * must come first, because every helper reads these two fields. One builder can be reused for
     * another view model as long as calls do not overlap.
     */
    public List<OrderSummaryRowModel> buildList(
            OrderSummaryViewModel viewModel,
            StringResources strings,
            boolean z
    ) {
        this.messageAlreadyAdded = false;
        this.orderSummaryViewModel = viewModel;
        ArrayList arrayList = new ArrayList();
        arrayList.add(buildCinemaHeader());
        for (OrderSummaryRowModelTicket ticket : buildTickets()) {
            arrayList.add(ticket);
        }
        // z2 stays true when there are no groups or every group is empty. The separator between
        // tickets and concessions therefore appears only when some group holds at least one
        // concession.
        OrderSummaryViewModel orderSummaryViewModel2 = this.orderSummaryViewModel;
        if (orderSummaryViewModel2 != null) {
            List<OrderSummaryViewModel.OrderSummaryConcessionGroup> list = orderSummaryViewModel2.getConcessions();
            boolean isEmpty = list.isEmpty();
            boolean z2 = true;
            if (!isEmpty) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (!((OrderSummaryViewModel.OrderSummaryConcessionGroup) it.next()).getConcessions().isEmpty()) {
                        z2 = false;
                        break;
                    }
                }
            }
            if (!z2) {
                arrayList.add(new OrderSummaryRowModelSeparator());
            }
        }
        // UNKNOWN lists every concession ungrouped. DELIVERY and PICKUP list the user's choice
        // merged with the matching group, followed by the other fulfilment group under its prefix
        // header. FORCED lists pickup-only and then delivery-only items, each under its prefix
        // header. A state matching none of these adds no concession rows.
        DeliveryOption selectedState = viewModel.getSelectedState();
        if (selectedState == DeliveryOption.UNKNOWN) {
            addAllConcessions(arrayList);
        } else if (selectedState != DeliveryOption.DELIVERY) {
            if (selectedState == DeliveryOption.PICKUP) {
                // The pickup items title heads the concessions only for food-and-drink orders with
                // at least one concession in any group. The emptiness scan repeats the one used
                // for the separator.
                if (isFoodAndDrinkOrder(strings)) {
                    OrderSummaryViewModel orderSummaryViewModel3 = this.orderSummaryViewModel;
                    if (orderSummaryViewModel3 != null) {
                        List<OrderSummaryViewModel.OrderSummaryConcessionGroup> list2 = orderSummaryViewModel3.getConcessions();
                        boolean isEmpty2 = list2.isEmpty();
                        boolean z4 = true;
                        if (!isEmpty2) {
                            Iterator it2 = list2.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                } else if (!((OrderSummaryViewModel.OrderSummaryConcessionGroup) it2.next()).getConcessions().isEmpty()) {
                                    z4 = false;
                                    break;
                                }
                            }
                        }
                        if (!z4) {
                            String string2 = strings.getString(R.string.concession_pickup_items_title);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            arrayList.add(buildSectionHeader(string2));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                        throw null;
                    }
                }
                // Order matters here. The merged choice comes before the delivery-only block, and
                // because addUserChoice adds no message under PICKUP, any message row comes from
                // addDelivery, just above the delivery-only items.
                addUserChoice(arrayList, getMergedUserChoiceConcessions(), z);
                addDelivery(arrayList, viewModel.getSelectedState(), strings, z);
            } else if (selectedState == DeliveryOption.FORCED) {
                // FORCED passes the option checks in both helpers, so both blocks get their prefix
                // headers. The message row can only come from addDelivery here.
                addPickup(arrayList, viewModel.getSelectedState(), strings);
                addDelivery(arrayList, viewModel.getSelectedState(), strings, z);
            }
        } else {
            // This is the DELIVERY branch: the deliver items title is added under the same
            // food-and-drink and non-empty conditions as the pickup title.
            if (isFoodAndDrinkOrder(strings)) {
                OrderSummaryViewModel orderSummaryViewModel4 = this.orderSummaryViewModel;
                if (orderSummaryViewModel4 != null) {
                    List<OrderSummaryViewModel.OrderSummaryConcessionGroup> list3 = orderSummaryViewModel4.getConcessions();
                    boolean isEmpty3 = list3.isEmpty();
                    boolean z6 = true;
                    if (!isEmpty3) {
                        Iterator it3 = list3.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            } else if (!((OrderSummaryViewModel.OrderSummaryConcessionGroup) it3.next()).getConcessions().isEmpty()) {
                                z6 = false;
                                break;
                            }
                        }
                    }
                    if (!z6) {
                        String string = strings.getString(R.string.concession_deliver_items_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        arrayList.add(buildSectionHeader(string));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                    throw null;
                }
            }
            // Under DELIVERY, any message row sits at the top of the merged choice, and the
            // pickup-only block follows under its prefix header.
            addUserChoice(arrayList, getMergedUserChoiceConcessions(), z);
            addPickup(arrayList, viewModel.getSelectedState(), strings);
        }
        // The voucher row always follows its own separator, after all concession rows.
        if (viewModel.getShowDealVoucherForm()) {
            arrayList.add(new OrderSummaryRowModelSeparator());
            arrayList.add(new OrderSummaryRowModelVoucher());
        }
        OrderSummaryViewModel orderSummaryViewModel5 = this.orderSummaryViewModel;
        if (orderSummaryViewModel5 != null) {
            if (orderSummaryViewModel5.getShowComment()) {
                arrayList.add(new OrderSummaryRowModelSeparator());
                arrayList.add(buildComment());
            }
            OrderSummaryViewModel orderSummaryViewModel6 = this.orderSummaryViewModel;
            if (orderSummaryViewModel6 != null) {
                // A single separator precedes the trailing block when there is other information
                // or a booking fee message. The rows that follow come only from
                // getOtherInformation.
                if ((!orderSummaryViewModel6.getOtherInformation().isEmpty()) || orderSummaryViewModel6.getBookingFeeMessage() != null) {
                    arrayList.add(new OrderSummaryRowModelSeparator());
                }
                OrderSummaryViewModel orderSummaryViewModel7 = this.orderSummaryViewModel;
                if (orderSummaryViewModel7 != null) {
                    // Other-information rows keep the view model's order, each mapping one entry's
                    // title and message into one row.
                    for (OrderSummaryViewModel.OrderSummaryOtherInformation information : orderSummaryViewModel7.getOtherInformation()) {
                        arrayList.add(buildOtherInformation(information));
                    }
                    return arrayList;
                }
                Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderSummaryViewModel");
        throw null;
    }
}
