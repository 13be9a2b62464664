/*
 * Answers synchronously whether the order carries a linked booking id.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import android.text.TextUtils;
import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

/**
 * This transition returns true if the order is linked to an existing booking
 */
public class IsFoodAndDrinkModeWithDeliveryToExistingBooking implements Transition {

    private final OrderState orderState;

    public IsFoodAndDrinkModeWithDeliveryToExistingBooking(OrderState orderState) {
        this.orderState = orderState;
    }

    @NonNull
    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives false. A
        // whitespace-only id counts as linked.
        boolean isValidLinkedBooking = !TextUtils.isEmpty(orderState.getLinkedBookingId());
        return Promises.resolve(isValidLinkedBooking);
    }
}
