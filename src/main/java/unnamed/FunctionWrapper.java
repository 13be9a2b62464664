package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Serves Kotlin lambdas as Rx mappers and consumers; the selector tells the call sites apart.
 */
public final class FunctionWrapper implements Function, Consumer {
    public final int selector;
    public final Function1 target;

    public FunctionWrapper(Function1 target) {
        this(target, 0);
    }

    public FunctionWrapper(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        return this.target.invoke(value);
    }

    @Override
    public void accept(Object value) {
        this.target.invoke(value);
    }
}
