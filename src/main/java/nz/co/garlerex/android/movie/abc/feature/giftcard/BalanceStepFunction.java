/*
 * Adapts a Kotlin Function1 to an RxJava Function for the balance pipeline, choosing at apply time
 * between the error-mapping helper and the response-mapping helper.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class BalanceStepFunction implements Function {
    public final int kind;
    public final Function1 function;

    public BalanceStepFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        // Only 0 selects the error path; 1 and any other value take the response path.
        switch (kind) {
            case 0:
                return GiftCardServiceImpl$getBalance$1.mapBalanceError(function, input);
            default:
                return GiftCardServiceImpl$getBalance$1.mapBalanceResponse(function, input);
        }
    }
}
