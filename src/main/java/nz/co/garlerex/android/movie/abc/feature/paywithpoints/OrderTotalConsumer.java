/*
 * Forwards each emitted order total text to the view's updateOrderTotal. A null text fails the
 * Kotlin null check with an exception and never reaches the view.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderTotalConsumer extends Lambda<Unit> implements Function1<String, Unit> {

    final PayWithPointsView view;

    public OrderTotalConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Unit invoke(String costString) {
        Intrinsics.checkNotNull(costString);
        this.view.updateOrderTotal(costString);
        return Unit.INSTANCE;
    }
}
