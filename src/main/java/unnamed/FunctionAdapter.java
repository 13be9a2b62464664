package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * One adapter serves many Kotlin lambdas as Rx callbacks. The selector tells the call sites apart;
 * every one of them hands the value to its lambda.
 */
public final class FunctionAdapter implements Function, Consumer, Predicate {
    public final int selector;
    public final Function1 target;

    public FunctionAdapter(Function1 target, int selector) {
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

    @Override
    public boolean test(Object value) {
        return (Boolean) this.target.invoke(value);
    }
}
