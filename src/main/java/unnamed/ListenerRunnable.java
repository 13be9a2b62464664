/*
 * A Runnable that runs a task and reports to a SettableTaskFuture in one of three ways chosen by
 * mode. Only Exception is caught, so an Error never reaches the future.
 */
package unnamed;

public final class ListenerRunnable implements Runnable {
  public final Runnable task;
  public final FutureHolder future;
  public final int mode;

  public ListenerRunnable(Runnable command, FutureHolder future, int mode) {
    this.mode = mode;
    this.task = command;
    this.future = future;
  }

  @Override public void run() {
    switch (mode) {
      case 0:
        // Mode 0 records the failure on the future and rethrows it; on success nothing is set.
        runWarn();
        break;
      case 1:
        // Mode 1 records the failure and swallows it.
        runDrop();
        break;
      default:
        // Any other mode completes the future with null on success or with the exception on
        // failure.
        runFallback();
        break;
    }
  }

  private void runWarn() {
    Runnable command = task;
    try {
      command.run();
    } catch (Exception t) {
      ((SettableTaskFuture) future.resolvableFuture).setException(t);
      throw t;
    }
  }

  private void runDrop() {
    Runnable command = task;
    try {
      command.run();
    } catch (Exception t) {
      ((SettableTaskFuture) future.resolvableFuture).setException(t);
    }
  }

  private void runFallback() {
    Runnable command = task;
    SettableTaskFuture executionList = (SettableTaskFuture) future.resolvableFuture;
    try {
      command.run();
      executionList.set(null);
    } catch (Exception t) {
      executionList.setException(t);
    }
  }
}
