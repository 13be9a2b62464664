/*
 * Tab model for deals. The deal entries come from TabItemBase, and this type adds a separate list
 * of ForYouConcessionItem values.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem;
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DealTabItem extends TabItemBase<OrderSuggestedDeal> {

    /**
     * Starts as an empty list rather than null, and the setter rejects null, so readers never see
     * null.
     */
    private List<ForYouConcessionItem> forYouConcessionItems = EmptyList.INSTANCE;

    public final List<ForYouConcessionItem> getForYouConcessionItems() {
        return forYouConcessionItems;
    }

    public final void setForYouConcessionItems(List<ForYouConcessionItem> forYouConcessionItems) {
        Intrinsics.checkNotNullParameter(forYouConcessionItems, "<set-?>");
        this.forYouConcessionItems = forYouConcessionItems;
    }
}
