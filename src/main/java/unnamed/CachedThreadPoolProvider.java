/*
 * A zero-argument function singleton where each invoke creates a new cached thread pool, so
 * callers get distinct executors and own their shutdown.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CachedThreadPoolProvider extends ArityLambda implements NoArgFunction {
    public static final CachedThreadPoolProvider INSTANCE = new CachedThreadPoolProvider();

    public CachedThreadPoolProvider() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newCachedThreadPool();
    }
}
