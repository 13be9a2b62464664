package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Serves Kotlin lambdas as Rx consumers; the selector tells the call sites apart.
 */
public final class FunctionConsumer implements Consumer {
    public final int selector;
    public final Function1 target;

    public FunctionConsumer(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        this.target.invoke(value);
    }
}
