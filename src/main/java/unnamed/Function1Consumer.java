/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer and discards the function's return
 * value.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands each emitted value to a Kotlin function.
 */
public final class Function1Consumer implements Consumer {
    public final Function1 function;
    public final int id;

    public Function1Consumer(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        // Anything invoke throws propagates out of accept into the Rx stream.
        function.invoke(value);
    }
}
