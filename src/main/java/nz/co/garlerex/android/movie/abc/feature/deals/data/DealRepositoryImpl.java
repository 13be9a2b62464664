/*
 * Keeps the current order's suggested deals in a list and republishes that list through a
 * BehaviorSubject whenever it changes, so late subscribers get the latest list. Orders enter
 * through update, which either replaces the list with filtered deals or merges new available
 * counts into the deals already held. Update can also rebuild the id-to-count pairs.
 * fetchAndMergeUpdatedDealSuggestions builds a request from the order's tickets and deal-bearing
 * concessions, calls the ticketing API, maps the reply to domain deals and runs the same merge.
 * getDetails and the suggestion fetch both pass promise-returning API calls to asRx to get a
 * Single.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;
import nz.co.garlerex.android.movie.abc.feature.order.OrderV1MapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.jdeferred.Promise;

import unnamed.DealSuggestionItem;
import unnamed.DealSuggestionSession;
import unnamed.DealSuggestionsRequest;
import unnamed.DealSuggestionsResponse;
import unnamed.GetDealItemsResponse;
import kotlin.Pair;
import unnamed.SuggestedDealV1;
import unnamed.TicketTypeEntity;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.functions.Function0;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class DealRepositoryImpl implements DealRepository {
    /**
     * Pairs of deal id and available count. update rebuilds them only when concession suggestions
     * are requested and otherwise leaves them as they were. The getter returns this very list, so
     * callers see later rebuilds.
     */
    private final List<Pair> concessionSuggestedDealsAfterTickets;
    private final IRestTicketingApi restTicketingApi;
    /**
     * Emits the backing list on every change. The same ArrayList instance is emitted each time, so
     * anyone who keeps an earlier emission sees its contents change later.
     */
    private final Subject suggestedDealsForCurrentOrder;
    /**
     * Backing list of held deals. setSuggestedDealsForCurrentOrder is the one place its contents
     * are replaced, while the merge changes counts on its elements in place.
     */
    private final ArrayList<OrderSuggestedDeal> suggestedDealsForCurrentOrderValue;
    private final UserSessionProvider userSessionProvider;

    /**
     * Both collaborators must be non-null. All state starts empty and the subject has no initial
     * value, so subscribers receive nothing until the first clear, update or merge publishes a
     * list.
     */
    @Inject
    public DealRepositoryImpl(IRestTicketingApi restTicketingApi, UserSessionProvider userSessionProvider) {
        Intrinsics.checkNotNullParameter(restTicketingApi, "restTicketingApi");
        Intrinsics.checkNotNullParameter(userSessionProvider, "userSessionProvider");
        this.restTicketingApi = restTicketingApi;
        this.userSessionProvider = userSessionProvider;
        this.suggestedDealsForCurrentOrder = BehaviorSubject.create();
        this.concessionSuggestedDealsAfterTickets = new ArrayList();
        this.suggestedDealsForCurrentOrderValue = new ArrayList<>();
    }

    /**
     * A new subscriber at once receives the most recently published list, if there is one.
     */
    public Subject getSuggestedDealsForCurrentOrder() {
        return this.suggestedDealsForCurrentOrder;
    }

    public List<Pair> getConcessionSuggestedDealsAfterTickets() {
        return this.concessionSuggestedDealsAfterTickets;
    }

    private final ArrayList<OrderSuggestedDeal> getSuggestedDealsForCurrentOrderValue() {
        return this.suggestedDealsForCurrentOrderValue;
    }

    /**
     * Goes through the replace path with an empty list, so subscribers get an empty list emitted;
     * the id-to-count pairs are left as they are.
     */
    public void clear() {
        updateSuggestedDealsFromConnectOrder(new ArrayList());
    }

    public Single getDetails(String dealId, String cinemaId) {
        Intrinsics.checkNotNullParameter(dealId, "dealId");
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        // The order id from the session provider is sent as the user session id; a null id is
        // replaced by an empty string when the call runs.
        String userSessionId = this.userSessionProvider.getOrderId();
        // Captures the three arguments so the API request is made only when invoke runs, not when
        // getDetails is called.
        final class DealDetailsCall extends Lambda implements Function0 {
            final String $cinemaId;
            final String $dealId;
            final String $userSessionId;

            DealDetailsCall(String $dealId, String $cinemaId, String $userSessionId) {
                super(0);
                this.$dealId = $dealId;
                this.$cinemaId = $cinemaId;
                this.$userSessionId = $userSessionId;
            }

            @Override
            public final Promise<GetDealItemsResponse, VolleyError, String> invoke() {
                IRestTicketingApi iRestTicketingApi = DealRepositoryImpl.this.restTicketingApi;
                String str = this.$dealId;
                String str2 = this.$cinemaId;
                String str3 = this.$userSessionId;
                if (str3 == null) {
                    str3 = "";
                }
                // The API takes the cinema id before the deal id, the reverse of this method's
                // parameters.
                return iRestTicketingApi.getDealDetails(str2, str, str3);
            }
        }
        return RxHelperKt.asRx(new DealDetailsCall(dealId, cinemaId, userSessionId));
    }

    public void update(Order order, boolean isFromConnectOrder, boolean includeConcessionSuggestedDeals) {
        Intrinsics.checkNotNullParameter(order, "order");
        // With a null or empty deal list nothing happens: the held deals, the stream and the pairs
        // all stay as they were, so an empty order never clears earlier suggestions.
        List suggestedDeals = order.getSuggestedDeals();
        if (suggestedDeals != null && !suggestedDeals.isEmpty()) {
            // A connect order replaces the held list outright. Otherwise only the counts of deals
            // already held are refreshed, and any new deal not already held is dropped.
            if (isFromConnectOrder) {
                updateSuggestedDealsFromConnectOrder(suggestedDeals);
            } else {
                mergeUpdatedSuggestedDeals((OrderSuggestedDeal[]) suggestedDeals.toArray(new OrderSuggestedDeal[0]));
            }
            if (includeConcessionSuggestedDeals) {
                // The list is rebuilt from every suggested deal, unfiltered. A missing available
                // count becomes 0, e.g. id "D1" with null gives Pair("D1", 0).
                getConcessionSuggestedDealsAfterTickets().clear();
                List<Pair> with = getConcessionSuggestedDealsAfterTickets();
                Collection mappedDeals = new ArrayList(CollectionsKt.collectionSizeOrDefault(suggestedDeals, 10));
                for (OrderSuggestedDeal it : (List<OrderSuggestedDeal>) suggestedDeals) {
                    Integer excludesExistingDealsAvailable = it.getExcludesExistingDealsAvailable();
                    mappedDeals.add(new Pair(it.getId(), excludesExistingDealsAvailable != null ? excludesExistingDealsAvailable.intValue() : 0));
                }
                with.addAll(mappedDeals);
            }
        }
    }

    /**
     * Keeps only deals flagged excludesExistingDeals that also have a non-null available count,
     * e.g. from A(true, 2), B(true, null), C(false, 5) only A survives. The result replaces the
     * held list and is published.
     */
    private final void updateSuggestedDealsFromConnectOrder(List<OrderSuggestedDeal> updatedSuggestedDeals) {
        Collection collection = new ArrayList();
        for (OrderSuggestedDeal orderSuggestedDeal : updatedSuggestedDeals) {
            if (orderSuggestedDeal.getExcludesExistingDeals() && orderSuggestedDeal.getExcludesExistingDealsAvailable() != null) {
                collection.add(orderSuggestedDeal);
            }
        }
        setSuggestedDealsForCurrentOrder(collection);
    }

    /**
     * Walks the held deals in order. Each takes the available count of the first filtered update
     * with the same id, or 0 when none matches, e.g. held A, B with update A=3 gives A=3, B=0.
     * Updates for ids not held are ignored. The held objects are changed in place, then
     * republished and returned as a new list.
     */
    private final ArrayList<OrderSuggestedDeal> mergeUpdatedSuggestedDeals(OrderSuggestedDeal[] updatedDeals) {
        try {
            ArrayList<OrderSuggestedDeal> currentSuggestedDeals = getSuggestedDealsForCurrentOrderValue();
            Collection<OrderSuggestedDeal> availableUpdatedDeals = new ArrayList<>();
            for (OrderSuggestedDeal updatedDeal : updatedDeals) {
                // Same filter as the replace path, so an update lacking the flag or a count cannot
                // refresh a held deal, whose count then falls to 0.
                if (updatedDeal.getExcludesExistingDeals() && updatedDeal.getExcludesExistingDealsAvailable() != null) {
                    availableUpdatedDeals.add(updatedDeal);
                }
            }
            ArrayList<OrderSuggestedDeal> suggestedDeals = new ArrayList<>();
            for (OrderSuggestedDeal currentSuggestedDealItem : currentSuggestedDeals) {
                OrderSuggestedDeal updatedSuggestedDealItem = null;
                for (OrderSuggestedDeal updatedDeal : availableUpdatedDeals) {
                    if (Intrinsics.areEqual(updatedDeal.getId(), currentSuggestedDealItem.getId())) {
                        updatedSuggestedDealItem = updatedDeal;
                        break;
                    }
                }
                currentSuggestedDealItem.setExcludesExistingDealsAvailable(updatedSuggestedDealItem != null ? updatedSuggestedDealItem.getExcludesExistingDealsAvailable() : Integer.valueOf(0));
                if (!suggestedDeals.add(currentSuggestedDealItem)) {
                    throw new Throwable("can not add updated deal: " + currentSuggestedDealItem.getId());
                }
            }
            setSuggestedDealsForCurrentOrder(suggestedDeals);
            return suggestedDeals;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Clears before refilling, so the argument must be a different list from the backing one;
     * passing the backing list itself would leave it empty. The emit comes last so subscribers see
     * the filled list.
     */
    private final void setSuggestedDealsForCurrentOrder(Iterable<OrderSuggestedDeal> suggestedDeals) {
        getSuggestedDealsForCurrentOrderValue().clear();
        CollectionsKt.addAll(getSuggestedDealsForCurrentOrderValue(), suggestedDeals);
        getSuggestedDealsForCurrentOrder().onNext(getSuggestedDealsForCurrentOrderValue());
    }

    public Single fetchAndMergeUpdatedDealSuggestions(OrderState orderState) {
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        SelectedConcessions concessions = orderState.getSelectedConcessions();
        String selectedSessionId = orderState.getTicketingSessionId();
        // Without a non-empty ticketing session id, no request is made and a Single of an empty
        // list is returned, leaving the held deals untouched.
        if (selectedSessionId != null && selectedSessionId.length() != 0) {
            final class DealSuggestionsCall extends Lambda implements Function0 {
                final DealSuggestionsRequest $request;

                DealSuggestionsCall(DealSuggestionsRequest $request) {
                    super(0);
                    this.$request = $request;
                }

                @Override
                public final Promise<DealSuggestionsResponse, VolleyError, String> invoke() {
                    return DealRepositoryImpl.this.restTicketingApi.getDealSuggestions(this.$request);
                }
            }
            Collection<DealSuggestionSession> apiSessions = new ArrayList<>();
            // parseInt throws NumberFormatException for a non-numeric session id, and that escapes
            // this method directly instead of through the Single.
            GetDealSuggestionsSession[] dealSuggestionSessions = getDealSuggestionSessions(orderState.getSelectedTickets(), Integer.parseInt(selectedSessionId));
            int length = dealSuggestionSessions.length;
            for (int i = 0; i < length; i++) {
                GetDealSuggestionsSession element = dealSuggestionSessions[i];
                apiSessions.add(element.toApiModel());
            }
            // Only selections marked as having a deal end up in the request.
            List<GetDealSuggestionsConcession> concessionItems = getDealSuggestionConcessions(new ArrayList<>(concessions.getSelections()));
            Collection concessionApiItemList = new ArrayList();
            for (GetDealSuggestionsConcession concessionItem : concessionItems) {
                concessionApiItemList.add(concessionItem.toApiModel());
            }
            DealSuggestionItem[] concessionApiItems = (DealSuggestionItem[]) concessionApiItemList.toArray(new DealSuggestionItem[0]);
            DealSuggestionSession[] sessionApiItems = apiSessions.toArray(new DealSuggestionSession[0]);
            // The request carries the order's cinema id, the concession items and the single
            // session entry.
            Single dealSuggestions = RxHelperKt.asRx(new DealSuggestionsCall(new DealSuggestionsRequest(orderState.getCinemaId(), concessionApiItems, sessionApiItems)));
            final class DealSuggestionsMapper extends Lambda implements Function1 {
                public DealSuggestionsMapper() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    return invoke((DealSuggestionsResponse) o);
                }

                public final ArrayList<OrderSuggestedDeal> invoke(DealSuggestionsResponse result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    Collection domainDeals = new ArrayList();
                    SuggestedDealV1[] suggestedDeals = result.getSuggestedDeals();
                    if (suggestedDeals != null) {
                        for (SuggestedDealV1 it : suggestedDeals) {
                            OrderSuggestedDeal domain = OrderV1MapperKt.toDomain(it);
                            if (domain != null) {
                                domainDeals.add(domain);
                            }
                        }
                    }
                    return DealRepositoryImpl.this.mergeUpdatedSuggestedDeals((OrderSuggestedDeal[]) domainDeals.toArray(new OrderSuggestedDeal[0]));
                }
            }
            DealSuggestionsMapper mapper = new DealSuggestionsMapper();
            // The mapper is applied to the API's success value, so the merge and its emission
            // happen only when a result arrives. An API error passes to the caller without
            // touching the held deals.
            return new SingleMap(dealSuggestions, value -> mapper.invoke(value));
        }
        return Single.just(new ArrayList());
    }

    /**
     * Groups tickets by ticket type code in first-seen order and counts each group, e.g. types
     * ADULT, CHILD, ADULT give ADULT=2 then CHILD=1. Every group goes into one session entry with
     * the given id, so the returned array always has exactly one element, even with no tickets.
     */
    private final GetDealSuggestionsSession[] getDealSuggestionSessions(List<? extends Ticket> selectedTickets, int sessionId) {
        GetDealSuggestionsSession sessionItem = new GetDealSuggestionsSession();
        Collection<TicketTypeEntity> ticketTypes = new ArrayList<>();
        Map<String, List<Ticket>> ticketsByType = new LinkedHashMap<>();
        for (Ticket ticket : selectedTickets) {
            String ticketTypeCode = ticket.getType().getTicketTypeCode();
            List<Ticket> ticketsOfType = ticketsByType.get(ticketTypeCode);
            if (ticketsOfType == null) {
                ticketsOfType = new ArrayList<>();
                ticketsByType.put(ticketTypeCode, ticketsOfType);
            }
            ticketsOfType.add(ticket);
        }
        for (Map.Entry<String, List<Ticket>> entry : ticketsByType.entrySet()) {
            TicketTypeEntity ticketTypeItem = new TicketTypeEntity();
            ticketTypeItem.setQuantity(entry.getValue().size());
            ticketTypeItem.setTicketTypeCode(entry.getKey());
            ticketTypes.add(ticketTypeItem);
        }
        sessionItem.setSessionId(sessionId);
        sessionItem.setTicketTypes(ticketTypes.toArray(new TicketTypeEntity[0]));
        return new GetDealSuggestionsSession[]{sessionItem};
    }

    /**
     * Each selection with a deal becomes an item with its concession id and quantity. A parent
     * selection also gets one child item per child selection, carrying the child's id, the
     * quantity the parent records for that id and the parent's concession id.
     */
    private final ArrayList<GetDealSuggestionsConcession> getDealSuggestionConcessions(ArrayList<Selection> selections) {
        ArrayList<GetDealSuggestionsConcession> concessionItems = new ArrayList<>();
        Collection<Selection> selectionsWithDeals = new ArrayList<>();
        for (Selection selection : selections) {
            if (selection.getHasDeal()) {
                selectionsWithDeals.add(selection);
            }
        }
        for (Selection suggestedDeal : selectionsWithDeals) {
            GetDealSuggestionsConcession item = new GetDealSuggestionsConcession();
            item.setItemId(suggestedDeal.getConcession().getId());
            item.setQuantity(suggestedDeal.getQuantity());
            if (suggestedDeal instanceof ParentSelection) {
                Collection childAlternateItems = new ArrayList();
                for (Selection childSelection : ((ParentSelection) suggestedDeal).getChildSelections()) {
                    PurchasableConcession concession = childSelection.getConcession();
                    GetDealSuggestionsConcession childConcessionItem = new GetDealSuggestionsConcession();
                    childConcessionItem.setItemId(concession.getId());
                    // The quantity comes from the parent's per-id lookup rather than from the
                    // child selection itself.
                    childConcessionItem.setQuantity(((ParentSelection) suggestedDeal).getQuantity(concession.getId()));
                    childConcessionItem.setParentSaleItemId(suggestedDeal.getConcession().getId());
                    childAlternateItems.add(childConcessionItem);
                }
                GetDealSuggestionsConcession[] childAlternateItems2 = (GetDealSuggestionsConcession[]) childAlternateItems.toArray(new GetDealSuggestionsConcession[0]);
                item.setChildAlternateItems(childAlternateItems2);
            }
            concessionItems.add(item);
        }
        return concessionItems;
    }

    /**
     * Returns the provider's order id as given, without the empty-string substitution that
     * getDetails applies.
     */
    public String getUserSessionId() {
        return this.userSessionProvider.getOrderId();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
