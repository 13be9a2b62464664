package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Routes each call to the lambda selected by dispatchIndex.
public final class FunctionDispatcher implements Function, Consumer {
    public final int dispatchIndex;
    public final Function1 target;

    public FunctionDispatcher(Function1 function1, int i) {
        this.dispatchIndex = i;
        this.target = function1;
    }

    @Override
    public void accept(Object obj) {
        FetchPaymentMethodsFunction.invokeLambda1(this.target, obj);
    }

    @Override
    public Object apply(Object obj) {
        // Indices 0 to 6 select fixed proceed lambdas. Any other value, including 7 used by the
        // fetch mapping, takes the default case, so adding a case there changes that mapping.
        switch (this.dispatchIndex) {
            case 0:
                return BraintreePaymentOptionViewModel$proceed$3.invokeLambda(this.target, obj);
            case 1:
                return BraintreePaymentOptionViewModel$proceed$4.invokeLambda(this.target, obj);
            case 2:
                return BraintreePaymentOptionViewModel$proceed$5.invokeLambda(this.target, obj);
            case 3:
                return GiftCardPaymentOptionViewModel$proceed$2.invokeLambda(this.target, obj);
            case 4:
                return QantasPointsPaymentOptionViewModelImpl$proceed$1.invokeFirstLambda(this.target, obj);
            case 5:
                return QantasPointsPaymentOptionViewModelImpl$proceed$1.invokeSecondLambda(this.target, obj);
            case 6:
                return QantasPointsPaymentOptionViewModelImpl$proceed$1.invokeThirdLambda(this.target, obj);
            default:
                return FetchPaymentMethodsFunction.invokeLambda0(this.target, obj);
        }
    }
}
