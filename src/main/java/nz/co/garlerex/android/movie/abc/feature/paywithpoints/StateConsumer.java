/*
 * Maps each emitted screen state onto the view's progress indicator: READY hides it and
 * ACTIVITY_IN_PROGRESS shows it. A null state or any other state value leaves the view untouched,
 * and every call returns Unit.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StateConsumer extends Lambda<Unit> implements Function1<PayWithPointsState, Unit> {

    final PayWithPointsView view;

    public StateConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Unit invoke(PayWithPointsState state) {
        if (state != null) {
            switch (state) {
                case READY:
                    this.view.hideProgress();
                    break;
                case ACTIVITY_IN_PROGRESS:
                    this.view.showProgress();
                    break;
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
