/*
 * Adapts one Kotlin Function1 to RxJava's Consumer, Function and Predicate interfaces, so the same
 * lambda can serve as a subscriber callback, a mapper or a filter. Only the switch statements in
 * apply and accept read the int id chosen at construction. Every branch there makes the same call,
 * so the wrapped function alone decides the outcome.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher3 implements Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    /**
     * Tag chosen by the creator. It selects a switch branch but changes neither which function
     * runs nor what is returned.
     */
    public final int actionId;
    public final Function1 action;

    public ActionDispatcher3(Function1 function1, int id) {
        actionId = id;
        action = function1;
    }

    @Override
    public Object apply(Object input) {
        // Each listed case and the default all return action.invoke(input), so an id of 8 and an
        // id of 99 give the same result for the same input.
        switch (actionId) {
            case 8:
                return action.invoke(input);
            case 9:
                return action.invoke(input);
            case 12:
                return action.invoke(input);
            case 13:
                return action.invoke(input);
            case 15:
                return action.invoke(input);
            case 16:
                return action.invoke(input);
            case 18:
                return action.invoke(input);
            case 19:
                return action.invoke(input);
            case 21:
                return action.invoke(input);
            case 23:
                return action.invoke(input);
            case 24:
                return action.invoke(input);
            case 25:
                return action.invoke(input);
            default:
                return action.invoke(input);
        }
    }

    @Override
    public boolean test(Object input) {
        // The result is cast to Boolean and unboxed, so the function must return a non-null
        // Boolean. A null result throws NullPointerException, and any other type throws
        // ClassCastException.
        return (Boolean) action.invoke(input);
    }

    @Override
    public void accept(Object inputs) {
        // Calls the function only for its side effects; on every branch its return value is
        // discarded.
        switch (actionId) {
            case 0:
                action.invoke(inputs);
                return;
            case 1:
                action.invoke(inputs);
                return;
            case 2:
                action.invoke(inputs);
                return;
            case 3:
                action.invoke(inputs);
                return;
            case 4:
                action.invoke(inputs);
                return;
            case 5:
                action.invoke(inputs);
                return;
            case 6:
                action.invoke(inputs);
                return;
            case 7:
                action.invoke(inputs);
                return;
            case 11:
                action.invoke(inputs);
                return;
            case 14:
                action.invoke(inputs);
                return;
            case 17:
                action.invoke(inputs);
                return;
            case 20:
                action.invoke(inputs);
                return;
            case 22:
                action.invoke(inputs);
                return;
            case 26:
                action.invoke(inputs);
                return;
            case 28:
                action.invoke(inputs);
                return;
            default:
                action.invoke(inputs);
        }
    }
}
