/*
 * Task container backed by a DisposableSet, which also answers whether it is disposed.
 */
package unnamed;

public final class TaskQueue extends TaskContainer {

    public final DisposableSet disposables = new DisposableSet();

    @Override
    public final boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public final TaskQueue addTask(ObjectAdapter disposable) {
        // Each adapter is wrapped in a task stored under the default key; returning this allows
        // chained calls.
        disposables.add(TaskKeys.DEFAULT, new AdapterTask(disposable));
        return this;
    }
}
