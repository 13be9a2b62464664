/*
 * Builds concession search results and the view models that the result adapter shows.
 * getConcessionSearchResultsPromise reads the current search text and fetches the tabs for the
 * order's cinema. It maps the tabs to tab items and keeps each item whose searchable places
 * contain the text, ignoring case, pairing it with its tab's title. The returned promise resolves
 * with that list, or is rejected with the failure wrapped in a VolleyError. The model builders
 * combine the selected badge count, a sized CDN image URL and the formatting helpers into one
 * model per row.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class ConcessionSearchService implements IConcessionSearchService
{
    private final StringResources stringResources;

    private final IContextProvider contextProvider;

    private final CdnUrlHelper cdnUrlFactory;

    private final CurrencyDisplayFormatter currencyDisplayFormatting;

    private final ConcessionsService concessionsService;

    private final OrderState orderState;

    private final SelectedConcessions selectedConcessions;

    private final ISearchManager searchManager;

    private final LoyaltyService loyaltyService;

    private final NumberFormatHelper numberFormatHelper;

    private final ConcessionTabItemMapper concessionTabItemMapper;

    @Inject
    public ConcessionSearchService(OrderState orderState,
                                   ISearchManager searchManager,
                                   ConcessionsService concessionsService,
                                   SelectedConcessions selectedConcessions,
                                   CurrencyDisplayFormatter currencyDisplayFormatting,
                                   CdnUrlHelper cdnUrlFactory,
                                   IContextProvider contextProvider,
                                   StringResources stringResources,
                                   LoyaltyService loyaltyService,
                                   NumberFormatHelper numberFormatHelper,
                                   ConcessionTabItemMapper concessionTabItemMapper)
    {
        this.orderState = orderState;
        this.searchManager = searchManager;
        this.concessionsService = concessionsService;
        this.selectedConcessions = selectedConcessions;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.cdnUrlFactory = cdnUrlFactory;
        this.contextProvider = contextProvider;
        this.stringResources = stringResources;
        this.loyaltyService = loyaltyService;
        this.numberFormatHelper = numberFormatHelper;
        this.concessionTabItemMapper = concessionTabItemMapper;
    }

    /**
     * Case-insensitive substring match that returns on the first hit. An empty list gives false,
     * and an empty filter matches any item because contains("") is true. For example, the filter
     * "POP" matches "Popcorn Large".
     */
    private boolean shouldIncludeItem(@NonNull String filterText, @NonNull List<String> items)
    {
        for (String item : items) {
            item = item.toLowerCase();
            if (item.contains(filterText.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ConcessionSearchResultHeaderModel buildConcessionSearchResultHeaderModel(@NonNull String title)
    {
        return new ConcessionSearchResultHeaderModel(title);
    }

    @Override
    public ConcessionSearchResultModel buildConcessionSearchResultModel(
            @NonNull ConcessionItemWithQuantity concessionItemWithQuantity)
    {
        PurchasableConcession concessionItem = concessionItemWithQuantity.concessionItem;

        // The number of this concession already selected, passed through as the row's badge count.
        int selectedCount = selectedConcessions.getBadgeCount(concessionItem);

        String imageUrl;
        // The image size comes from dimension resources, converted to pixels and truncated to int
        // before it is added to the CDN URL.
        Resources resources = contextProvider.getApplicationContext().getResources();
        imageUrl = cdnUrlFactory.createUrlForConcessionImage(concessionItem).setSize(
                (int) resources.getDimension(R.dimen.concession_result_image_width),
                (int) resources.getDimension(R.dimen.concession_result_image_height)
        ).toString();
        return new ConcessionSearchResultModel(
                selectedCount,
                imageUrl,
                concessionItem,
                stringResources,
                numberFormatHelper,
                loyaltyService,
                currencyDisplayFormatting,
                orderState
        );
    }

    @Override
    public Promise<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> getConcessionSearchResultsPromise()
    {
        DeferredObject<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();

        // The search text is read once, before the asynchronous fetch, so text typed after this
        // call does not affect these results.
        String searchText = searchManager.getSearchText();

        concessionsService.getConcessionTabsForCinemaPromise(orderState.getCinemaId(), true).done(tabs -> {
            List<ConcessionTabItem> tabItems = concessionTabItemMapper.buildTabItems(tabs, orderState);
            ArrayList<ConcessionSearchResult> concessionSearchResults = new ArrayList<>();

            for (TabItemBase tabItem : tabItems) {
                // The unchecked cast requires every tab item's list to hold
                // ConcessionItemWithQuantity. Any other element type throws a ClassCastException
                // inside the done callback.
                for (ConcessionItemWithQuantity concessionItemWithQuantity : (List<ConcessionItemWithQuantity>) tabItem.getItems()) {
                    PurchasableConcession concession = concessionItemWithQuantity.concessionItem;
                    if (shouldIncludeItem(searchText, concession.getSearchablePlaces())) {
                        // The tab title is passed with each result; the adapter groups its
                        // sub-headers by the result's tab title.
                        ConcessionSearchResult concessionSearchResult = new ConcessionSearchResult(tabItem.getTitle(), concessionItemWithQuantity);
                        concessionSearchResults.add(concessionSearchResult);
                    }
                }
            }
            // Results keep tab order and then item order. An item that appears in two tabs
            // produces two results.
            deferred.resolve(concessionSearchResults);
        }).fail(error -> deferred.reject(new VolleyError(error)));
        return deferred.promise();
    }
}
