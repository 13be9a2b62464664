/*
 * Contract that applies discounts to a list of cart items and delivers the outcome asynchronously
 * as an untyped Single.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow;

import java.util.List;

import unnamed.CartItem;
import io.reactivex.Single;

public interface DiscountsRepository {
    Single applyDiscounts(List<? extends CartItem> cartList);
}
