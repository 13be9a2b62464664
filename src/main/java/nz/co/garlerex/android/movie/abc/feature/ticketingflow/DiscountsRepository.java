package nz.co.garlerex.android.movie.abc.feature.ticketingflow;

import java.util.List;

import unnamed.CartItem;
import unnamed.SingleResult;

public interface DiscountsRepository {
    /**
     * Discounts are applied to the whole cart list at once.
     */
    SingleResult applyDiscounts(List<? extends CartItem> cartList);
}
