/*
 * Relays events to one downstream observer until it is disposed. The inherited boolean value
 * serves as the disposed flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InnerDisposable extends AtomicBoolean implements Disposable {
   private static final long serialVersionUID = 3562861878281475070L;
   final Observer2 downstream;
   final ObserverRegistry parent;

   public InnerDisposable(Observer2 downstream, ObserverRegistry parent) {
      this.downstream = downstream;
      this.parent = parent;
   }

   @Override
   public void dispose() {
      // compareAndSet lets only the first dispose call remove this from the parent registry, even
      // when calls race.
      if (this.compareAndSet(false, true)) {
         this.parent.remove(this);
      }
   }

   @Override
   public boolean isDisposed() {
      return this.get();
   }

   public void onNext(Object t) {
      if (!this.get()) {
         this.downstream.onNext(t);
      }
   }

   public void onError(Throwable t) {
      // After disposal, errors go to the global handler rather than to downstream.
      if (this.get()) {
         GlobalErrorHandler.onError(t);
      } else {
         this.downstream.onError(t);
      }
   }

   public void onComplete() {
      if (!this.get()) {
         this.downstream.onComplete();
      }
   }
}
