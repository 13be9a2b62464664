package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import unnamed.Checks;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Passes each order total string to the view. A null total fails the check before the view is
 * touched.
 */
final class OrderTotalConsumer extends LambdaBase<EmptyResult> implements Function1<String, EmptyResult> {

    final PayWithPointsView view;

    public OrderTotalConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final EmptyResult invoke(String costString) {
        Checks.checkNotNull(costString);
        this.view.updateOrderTotal(costString);
        return EmptyResult.INSTANCE;
    }
}
