/*
 * Disposable whose disposal runs the DisposeAction it was built with.
 */
package unnamed;

public final class RunnableDisposable extends AbstractValueDisposable {

    @Override
    public void onDisposed(Object o) {
        onDisposed((DisposeAction) o);
    }

    public void onDisposed(DisposeAction action) {
        // Any Throwable from the action, checked or not, passes through ExceptionUtils.propagate
        // and is rethrown.
        try {
            action.run();
            return;
        } catch (Throwable throwable) {
            throw ExceptionUtils.propagate(throwable);
        }
    }

    public RunnableDisposable(DisposeAction obj) {
        super(obj);
    }

    private static final long serialVersionUID = -8219729196779211169L;
}
