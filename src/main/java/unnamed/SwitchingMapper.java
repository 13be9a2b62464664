package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands each value to a Kotlin function.
 */
public final class SwitchingMapper implements Function {
    public final Function1 function;
    public final int id;

    public SwitchingMapper(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
