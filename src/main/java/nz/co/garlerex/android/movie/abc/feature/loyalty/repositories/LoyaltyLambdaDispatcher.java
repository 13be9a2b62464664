/*
 * Adapts one Kotlin function to both RxJava callback interfaces. Used as a Function, it returns
 * the function's result. Used as a Consumer, it calls the function and drops the result.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/**
 * One class serves many callback sites: each applies its function to the value, and selector only
 * names the site that creates it.
 */
public final class LoyaltyLambdaDispatcher implements Function, Consumer {
    /**
     * Stored but has no effect on behaviour: each case of both switches, and each default, makes
     * the same call.
     */
    public final int selector;

    /**
     * Called with the incoming value on every apply or accept; its argument and result types are
     * not checked here.
     */
    public final Function1 function;

    public LoyaltyLambdaDispatcher(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object source) {
        // Selector values missing from these cases, such as 6 or 11, reach the default and still
        // invoke the function.
        switch (selector) {
            case 0:
                return function.invoke(source);
            case 1:
                return function.invoke(source);
            case 2:
                return function.invoke(source);
            case 3:
                return function.invoke(source);
            case 4:
                return function.invoke(source);
            case 5:
                return function.invoke(source);
            case 7:
                return function.invoke(source);
            case 8:
                return function.invoke(source);
            case 9:
                return function.invoke(source);
            case 10:
                return function.invoke(source);
            case 12:
                return function.invoke(source);
            case 13:
                return function.invoke(source);
            case 14:
                return function.invoke(source);
            case 15:
                return function.invoke(source);
            case 16:
                return function.invoke(source);
            case 17:
                return function.invoke(source);
            default:
                return function.invoke(source);
        }
    }

    /**
     * Any exception the function throws propagates out of accept unchanged, as it does from apply.
     */
    @Override
    public final void accept(Object source) {
        // The function's result is discarded.
        switch (selector) {
            case 6:
                function.invoke(source);
                break;

            default:
                function.invoke(source);
        }
    }

}
