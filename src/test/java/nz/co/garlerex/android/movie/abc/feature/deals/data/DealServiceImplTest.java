package nz.co.garlerex.android.movie.abc.feature.deals.data;

import static org.junit.Assert.assertEquals;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImplTest;

import org.junit.Test;

import stubserver.BackendTest;

public class DealServiceImplTest extends BackendTest {

    /** The server suggests the cinema's deal with the order's tickets; its detail names the concession it discounts. */
    @Test
    public void aDealIsSuggestedAndDetailed() {
        SeatFirstOrderServiceImplTest.seatFirstOrder("0001", 1);
        DealService deals = inject(DealService.class);
        List<OrderSuggestedDeal> suggested = first(deals.getSuggestedDealsForCurrentOrder());
        assertEquals(1, suggested.size());
        assertEquals("D1", suggested.get(0).getId());
        List<OrderSuggestedDeal> refreshed = await(deals.fetchAndMergeUpdatedDealSuggestionsForCurrentOrder());
        assertEquals(Integer.valueOf(1), refreshed.get(0).getExcludesExistingDealsAvailable());

        SimpleConcessionDeal detail = await(deals.getDetails(suggested.get(0)));
        assertEquals("D1", detail.getDealDefinitionId());
        assertEquals("C101", detail.getEligibleDealConcession().get(0).getConcessionCode());
        assertEquals(DealGroupTicketComponentDiscountType.PRICE_REDUCTION, detail.getEligibleDealConcession().get(0).getDiscountType());
    }
}
