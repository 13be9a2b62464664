package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Moves the view to the next page on every check-out result; the emitted value itself is ignored.
 */
final class CheckOutResultConsumer extends LambdaBase<EmptyResult> implements Function1<EmptyResult, EmptyResult>  {

    final PayWithPointsView view;

    public CheckOutResultConsumer(PayWithPointsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public EmptyResult invoke(EmptyResult p) {
        this.view.goToNextPage();
        EmptyResult result = EmptyResult.INSTANCE;
        return result;
    }
}
