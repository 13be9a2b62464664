/*
 * Declares deal operations for the current order: refreshing merged suggestions, streaming current
 * suggestions and an optional string for loading deal details, and loading one deal's details as a
 * simple concession deal.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DealService {
    Single<ArrayList<OrderSuggestedDeal>> fetchAndMergeUpdatedDealSuggestionsForCurrentOrder();

    Observable<Optional<String>> getDetailLoadingDeals();

    Single<SimpleConcessionDeal> getDetails(OrderSuggestedDeal orderSuggestedDeal);

    Observable<List<OrderSuggestedDeal>> getSuggestedDealsForCurrentOrder();
}
