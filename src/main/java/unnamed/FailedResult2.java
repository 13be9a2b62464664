/*
 * A Completable that immediately reports the stored Throwable to each subscribing observer.
 */
package unnamed;

public final class FailedResult2
extends Completable {
    public final Throwable cause;

    public FailedResult2(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.error(this.cause, observer);
    }
}
