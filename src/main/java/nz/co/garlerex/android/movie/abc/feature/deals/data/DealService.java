package nz.co.garlerex.android.movie.abc.feature.deals.data;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;

import unnamed.rz3;
import unnamed.vb5;

/**
 * Deal operations for the current order. getDetails takes the suggested deal itself rather than
 * separate ids.
 */
public interface DealService {
    vb5 fetchAndMergeUpdatedDealSuggestionsForCurrentOrder();

    rz3 getDetailLoadingDeals();

    vb5 getDetails(OrderSuggestedDeal orderSuggestedDeal);

    rz3 getSuggestedDealsForCurrentOrder();
}
