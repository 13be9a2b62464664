/*
 * Shared async operation that finishes at once. Each subscriber gets an immediate completion with
 * no value, and call returns null.
 */
package unnamed;

public final class CompletedFutureTask extends AsyncOperation implements ValueSupplier {
    public static final CompletedFutureTask INSTANCE = new CompletedFutureTask();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribe(final Observer2 observer2) {
        EmptyHandles.complete(observer2);
    }
}
