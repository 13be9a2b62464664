/*
 * For each subscriber, calls the supplier once to get an initial value, then subscribes upstream
 * with a ScalarSubscription that carries the observer, that value and the delegate. If the
 * supplier throws or returns null, only the observer receives the error, and upstream is never
 * subscribed.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableObservable extends AbstractObservable {
  
  public final Callable supplier;
  public final Mapper delegate;

  public CallableObservable(SourceObservable source,
      Callable<Object> supplier, Mapper delegate) {
    super(source);
    this.supplier = supplier;
    this.delegate = delegate;
  }
  
  @Override
  public final void subscribeActual(Observer2 s) {
    Object v;
    try {
      v = supplier.call();
      // A null result throws here, so it takes the same catch path as a supplier failure.
      NullChecks.requireNonNull(v, "The initialSupplier returned a null value");
    } catch (Throwable ex) {
      EmptyHandle.error(ex, s);
      return;
    }

    // Upstream is subscribed only after a value exists, so the scalar subscription always starts
    // with a non-null value.
    source.subscribe(new ScalarSubscription(s, v, delegate, 0));
  }
}
