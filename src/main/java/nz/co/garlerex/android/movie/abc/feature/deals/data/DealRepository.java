package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.order.Order;

import unnamed.Pair2;
import unnamed.rz3;
import unnamed.vb5;

/**
 * Keeps the suggested deals for the current order and fetches deal details and refreshed
 * suggestions.
 */
public interface DealRepository {
    void clear();

    vb5 fetchAndMergeUpdatedDealSuggestions(OrderState orderState);

    List<Pair2> getConcessionSuggestedDealsAfterTickets();

    vb5 getDetails(String dealId, String cinemaId);

    rz3 getSuggestedDealsForCurrentOrder();

    String getUserSessionId();

    /**
     * When isFromConnectOrder is true, the held suggestions are replaced. Otherwise they are
     * merged into the ones already held.
     */
    void update(Order order, boolean isFromConnectOrder, boolean includeConcessionSuggestedDeals);
}
