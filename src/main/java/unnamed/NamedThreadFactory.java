/*
 * A thread factory that delegates to the default executors factory and renames each new thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread;
        thread = this.defaultFactory.newThread(r);
        // Every thread from this factory gets the same name, so the name does not tell them apart.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
