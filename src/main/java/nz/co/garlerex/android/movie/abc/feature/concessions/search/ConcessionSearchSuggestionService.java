/*
 * Produces search suggestions from the concessions of the order's current cinema and operator. It
 * flattens the tabs into purchasable concessions and keeps those whose suggestion index matches
 * the text and that pass the predicate. It returns null when the repository gives no tabs, so a
 * caller can tell "no data" apart from "no matches", which gives an empty list.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtils;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsRepository;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.predicates.ConcessionPredicate;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Provides available search suggestions
 */
public class ConcessionSearchSuggestionService implements ISearchSuggestionService
{
    public static final int SEARCH_TEXT_LIMIT = 3;

    private final ConcessionsRepository concessionsRepository;

    private final OrderState orderState;
    private final ConcessionPredicate concessionPredicate;

    @Inject
    public ConcessionSearchSuggestionService(ConcessionsRepository concessionsRepository, OrderState orderState)
    {
        this.concessionsRepository = concessionsRepository;
        this.orderState = orderState;
        // The predicate is fetched from the global injector here, not received through the
        // constructor.
        this.concessionPredicate = Injection.getInjector().getInstance(ConcessionPredicate.class);
    }

    @Override
    @Nullable
    public List<SearchItem> getSuggestions(String searchText)
    {
        List<SearchItem> suggestions = new ArrayList<>();
        List<ConcessionTab> tabs = concessionsRepository.getConcessionTabsForCinemaSync(
                orderState.getCinemaId(),
                orderState.getCurrentCinemaOperator()
        );
        if (tabs == null) {
            return null;
        }

        List<PurchasableConcession> items = ConcessionUtils.INSTANCE.mapPurchasableConcessionList(tabs);
        // The size is kept so that each suggestion can be flagged as coming from the final
        // concession.
        int size = items.size();

        for(int i = 0; i < size; i++) {
            PurchasableConcession item = items.get(i);

            // Suggest the concession when its search index matches and it passes the predicate
            if (item.getSearchSuggestionIndex().isMatch(searchText) && concessionPredicate.apply(item))
            {
                // The third argument is true only when the matching concession is the last one in
                // the flattened list. If that concession does not match, no suggestion carries
                // true.
                suggestions.add(new SearchItem(SearchItem.Type.SUGGESTION, item.getSearchSuggestionIndex().getIndex(), i == size - 1, searchText));
            }
        }
        return suggestions;
    }
}
