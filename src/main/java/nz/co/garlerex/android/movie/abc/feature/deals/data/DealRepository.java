/*
 * Declares the store of suggested deals for an order. It takes order updates, fetches and merges
 * refreshed suggestions, and exposes them as a stream and as deal-to-count pairs. It also fetches
 * deal details and can be cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.order.Order;

import kotlin.Pair;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DealRepository {
    void clear();

    Single fetchAndMergeUpdatedDealSuggestions(OrderState orderState);

    List<Pair> getConcessionSuggestedDealsAfterTickets();

    Single getDetails(String dealId, String cinemaId);

    Observable getSuggestedDealsForCurrentOrder();

    String getUserSessionId();

    void update(Order order, boolean isFromConnectOrder, boolean includeConcessionSuggestedDeals);
}
