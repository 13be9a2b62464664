/*
 * Defers building the source until subscribe, calling the supplier once for each subscriber. A
 * null result or a thrown error is sent to the observer after fatal errors are rethrown; failures
 * inside the source's own subscribe are outside that handler.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredObservable extends ObservableBase {
    public final Callable supplier;

    public DeferredObservable(Callable<? extends SourceObservable> supplier) {
        this.supplier = supplier;
    }

    @Override
    public final void subscribeActual(ObserverSink observer) {
        SourceObservable source;
        try {
            Object obj = this.supplier.call();
            NullChecks.requireNonNull(obj, "null ObservableSource supplied");
            source = (SourceObservable) obj;
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            EmptySubscription.error(th, observer);
            return;
        }
        source.subscribe(observer);
    }
}
