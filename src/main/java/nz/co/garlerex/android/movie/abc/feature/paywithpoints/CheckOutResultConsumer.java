/*
 * Turns each item of the check-out result stream into a call to the view's goToNextPage, so the
 * controller can subscribe it through a Function1Consumer.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckOutResultConsumer extends Lambda<Unit> implements Function1<Unit, Unit>  {

    final PayWithPointsView view;

    public CheckOutResultConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(Unit p) {
        this.view.goToNextPage();
        return Unit.INSTANCE;
    }
}
