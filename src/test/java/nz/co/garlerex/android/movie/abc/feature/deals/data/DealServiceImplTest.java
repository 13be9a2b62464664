/*
 * Checks DealService against the stub backend that BackendTest provides. After a seat-first order
 * of one ticket at cinema 0001, the server suggests one deal, a refresh merges updated fields into
 * the suggestion, and the details name the discounted concession. A second test calls the
 * ticketing API directly with the same ids.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import static org.junit.Assert.assertEquals;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImplTest;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.junit.Test;

import stubserver.BackendTest;
import unnamed.GetDealItemsResponse;

public class DealServiceImplTest extends BackendTest {

    /** The server suggests the cinema's deal with the order's tickets; its detail names the concession it discounts. */
    @Test
    public void aDealIsSuggestedAndDetailed() {
        // Builds the seat-first order, with one ticket at cinema 0001, that the suggestions and
        // detail calls below read.
        SeatFirstOrderServiceImplTest.seatFirstOrder("0001", 1);
        DealService deals = inject(DealService.class);
        // Takes the first emission of the suggestions; only one deal, D1, is expected.
        List<OrderSuggestedDeal> suggested = first(deals.getSuggestedDealsForCurrentOrder());
        assertEquals(1, suggested.size());
        assertEquals("D1", suggested.get(0).getId());
        // After the fetch and merge, the suggestion carries the count of 1 that the first read is
        // not checked for.
        List<OrderSuggestedDeal> refreshed = await(deals.fetchAndMergeUpdatedDealSuggestionsForCurrentOrder());
        assertEquals(Integer.valueOf(1), refreshed.get(0).getExcludesExistingDealsAvailable());

        // Details are asked for from the suggestion itself, and come back with its definition id
        // and the concession it discounts.
        SimpleConcessionDeal detail = await(deals.getDetails(suggested.get(0)));
        assertEquals("D1", detail.getDealDefinitionId());
        assertEquals("C101", detail.getEligibleDealConcession().get(0).getConcessionCode());
        assertEquals(DealGroupTicketComponentDiscountType.PRICE_REDUCTION, detail.getEligibleDealConcession().get(0).getDiscountType());
    }

    /** The ticketing API takes the ids in the order its interface gives: cinema, deal, session. */
    @Test
    public void dealDetailsAreAskedForByCinemaThenDeal() {
        SeatFirstOrderServiceImplTest.seatFirstOrder("0001", 1);
        IRestTicketingApi api = inject(IRestTicketingApi.class);
        String order = inject(UserSessionProvider.class).getOrderId();
        // The order id comes from the session provider that the seat-first order filled. A request
        // with the ids in the wrong order would not return deal D1.
        GetDealItemsResponse detail = await(RxHelperKt.asRx(() -> api.getDealDetails("0001", "D1", order)));
        assertEquals("D1", detail.getDealDefinitionId());
    }
}
