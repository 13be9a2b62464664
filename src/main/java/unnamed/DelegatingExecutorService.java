/*
 * Implements ExecutorService by casting this to ForwardingExecutorService and calling the matching
 * method on its delegate field. Results and exceptions pass back exactly as the delegate gives
 * them. Each method is final, so subclasses cannot change the forwarding. An instance that is not
 * a ForwardingExecutorService fails with ClassCastException on its first call.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Forwards every call to the executor held by the ForwardingExecutorService subclass.
public abstract class DelegatingExecutorService implements ExecutorService {
  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    // Waits on the delegate alone; the wrapper holds no tasks or state of its own.
    return ((ForwardingExecutorService) this).delegate.awaitTermination(timeout, unit);
  }

  @Override
  public final List invokeAll(Collection tasks) throws InterruptedException {
    return ((ForwardingExecutorService) this).delegate.invokeAll(tasks);
  }

  @Override
  public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
    return ((ForwardingExecutorService) this).delegate.invokeAny(tasks);
  }

  @Override
  public final boolean isShutdown() {
    return ((ForwardingExecutorService) this).delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return ((ForwardingExecutorService) this).delegate.isTerminated();
  }

  /**
   * Shuts down the delegate itself, not only this wrapper, so isShutdown and isTerminated then
   * report the delegate's state.
   */
  @Override
  public final void shutdown() {
    ((ForwardingExecutorService) this).delegate.shutdown();
  }

  @Override
  public final List shutdownNow() {
    // Per the ExecutorService contract, the delegate returns the tasks that never started.
    return ((ForwardingExecutorService) this).delegate.shutdownNow();
  }

  @Override
  public final Future submit(Runnable task) {
    return ((ForwardingExecutorService) this).delegate.submit(task);
  }

  @Override
  public final String toString() {
    // Even toString reports the delegate, so logs show the wrapped executor rather than this
    // wrapper.
    return ((ForwardingExecutorService) this).delegate.toString();
  }

  @Override
  public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
    return ((ForwardingExecutorService) this).delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return ((ForwardingExecutorService) this).delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public final Future submit(Runnable task, Object result) {
    return ((ForwardingExecutorService) this).delegate.submit(task, result);
  }

  @Override
  public final Future submit(Callable task) {
    return ((ForwardingExecutorService) this).delegate.submit(task);
  }
}
