package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands each value to its owner lambda; action tells the call sites apart.
 */
public final class ActionConsumer implements Consumer {
    public final Function1 owner;
    public final int action;

    public ActionConsumer(Function1 owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        owner.invoke(value);
    }
}
