package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

final class StateConsumer extends LambdaBase<EmptyResult> implements Function1<PayWithPointsState, EmptyResult> {

    final PayWithPointsView view;

    public StateConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final EmptyResult invoke(PayWithPointsState state) {
        // A null state, or any state other than READY or ACTIVITY_IN_PROGRESS, leaves the progress
        // display unchanged.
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
        EmptyResult result = EmptyResult.INSTANCE;
        return result;
    }
}
