package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.predicates.ConcessionPredicate;

/**
 * Builds the pager tabs for an order: each menu tab keeps the items that the order can take (by
 * delivery mode, or by session and seats), with how many of each are selected. Tabs left empty
 * are dropped.
 */
public class ConcessionTabItemMapper {

    @Inject
    public ConcessionTabItemMapper() {
    }

    public List<ConcessionTabItem> buildTabItems(List<ConcessionTab> tabs, OrderState orderState) {
        ConcessionPredicate predicate = new ConcessionPredicate(orderState);
        SelectedConcessions selectedConcessions = orderState.getSelectedConcessions();
        List<ConcessionTabItem> tabItems = new ArrayList<>();
        for (ConcessionTab tab : tabs) {
            List<ConcessionItemWithQuantity> items = new ArrayList<>();
            for (PurchasableConcession concession : tab.getConcessionItems()) {
                if (predicate.apply(concession)) {
                    int quantity = selectedConcessions != null ? selectedConcessions.getBadgeCount(concession) : 0;
                    items.add(new ConcessionItemWithQuantity(concession, quantity));
                }
            }
            if (!items.isEmpty()) {
                ConcessionTabItem tabItem = new ConcessionTabItem();
                tabItem.setTitle(tab.getName());
                tabItem.setItems(items);
                tabItems.add(tabItem);
            }
        }
        return tabItems;
    }
}
