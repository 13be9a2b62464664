/*
 * Execution strategy whose constructor requires a non-null request executor and preparer.
 */
package unnamed;

public final class PreparedExecutor implements ExecutionStrategy {
    public PreparedExecutor(RequestExecutor executor, RequestPreparer preparer) {
        Checks.checkNotNull(executor, "executor");
        Checks.checkNotNull(preparer, "preparer");
    }
}
