package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import java.util.List;

import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Copies each emitted item state into the controller at a fixed index. If the list changes, get
 * may throw IndexOutOfBoundsException or update the wrong item.
 */
final class ItemStateConsumer extends LambdaBase<EmptyResult> implements Function1<PayWithPointsItemState, EmptyResult> {

    final List<PayWithPointsItemViewController> itemViewControllers;

    final int index;

    public ItemStateConsumer(List<PayWithPointsItemViewController> itemViewControllers, int index) {
        super(1);
        this.itemViewControllers = itemViewControllers;
        this.index = index;
    }

    @Override
    public EmptyResult invoke(PayWithPointsItemState state) {
        ((PayWithPointsItemViewController)this.itemViewControllers.get(this.index)).getItemState().set( state);
        return EmptyResult.INSTANCE;
    }

}
