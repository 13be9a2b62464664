/*
 * Callback contract with completion and error signals, a disposal query and a boolean-returning
 * error attempt.
 */
package unnamed;

public interface qu0 {
   void onComplete();

   void onError(Throwable th);

   boolean isDisposed();

   boolean tryOnError(Throwable t);
}
