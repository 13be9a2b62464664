package nz.co.garlerex.android.movie.abc.feature.deals.data;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Deal operations for the current order. getDetails takes the suggested deal itself rather than
 * separate ids.
 */
public interface DealService {
    Single fetchAndMergeUpdatedDealSuggestionsForCurrentOrder();

    Observable getDetailLoadingDeals();

    Single getDetails(OrderSuggestedDeal orderSuggestedDeal);

    Observable getSuggestedDealsForCurrentOrder();
}
