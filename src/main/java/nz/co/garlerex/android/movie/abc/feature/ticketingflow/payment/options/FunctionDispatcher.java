/*
 * Adapts a Kotlin Function1 to RxJava's Function and Consumer, so one object can serve as a map
 * step or as a success callback.
 */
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
        // accept ignores dispatchIndex and always goes through invokeLambda1, which discards the
        // result, as with index 8 in FetchPaymentMethodsFunction.
        FetchPaymentMethodsFunction.invokeLambda1(this.target, obj);
    }

    @Override
    public Object apply(Object obj) {
        // Indices 0 to 6 return the raw result; any other index, such as 7, goes through
        // invokeLambda0, which casts the result to List.
        switch (this.dispatchIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return this.target.invoke(obj);
            default:
                return FetchPaymentMethodsFunction.invokeLambda0(this.target, obj);
        }
    }
}
