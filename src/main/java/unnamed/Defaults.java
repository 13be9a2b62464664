/*
 * Creates one shared set of default objects when the class first loads: a pool, a buffer factory,
 * a queue and a config each built with 11, and a limiter built with 2.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public abstract class Defaults {

    public static final Pool pool;
    public static final Limiter limiter;
    public static final Action clock;
    public static final BufferFactory buffers;
    public static final Queue2 queue;
    public static final ClientConfig timer;

    static {
        pool = new Pool(11);
        limiter = new Limiter(2);
        // Functions.EMPTY_ACTION is RxJava's no-op Action, so running clock does nothing.
        clock = Functions.EMPTY_ACTION;
        buffers = new BufferFactory(11);
        queue = new Queue2(11);
        timer = new ClientConfig(11);
    }
}
