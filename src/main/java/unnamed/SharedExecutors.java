/*
 * Holds two shared static instances, each created once at class load.
 */
package unnamed;

public abstract class SharedExecutors {
    public static final SharedExecutor ioExecutor = new SharedExecutor(1);
    public static final IteratorProvider computeExecutor = new IteratorProvider(1);
}
