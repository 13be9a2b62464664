package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Applies its target lambda to each value; index tells the call sites apart.
 */
public final class FunctionDispatcher implements Function {
    public final Function1 target;
    public final int index;

    public FunctionDispatcher(Function1 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Object apply(Object value) {
        return target.invoke(value);
    }
}
