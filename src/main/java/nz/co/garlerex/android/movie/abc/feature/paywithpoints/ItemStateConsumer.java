/*
 * Writes each state emitted for one concession into the state field of the item view controller at
 * a fixed position. The list and index are fixed when the object is built, so the index must stay
 * within the list's bounds or get throws.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemStateConsumer extends Lambda<Unit> implements Function1<PayWithPointsItemState, Unit> {

    final List<PayWithPointsItemViewController> itemViewControllers;

    final int index;

    public ItemStateConsumer(List<PayWithPointsItemViewController> itemViewControllers, int index) {
        super(1);
        this.itemViewControllers = itemViewControllers;
        this.index = index;
    }

    @Override
    public Unit invoke(PayWithPointsItemState state) {
        this.itemViewControllers.get(this.index).getItemState().set( state);
        return Unit.INSTANCE;
    }

}
