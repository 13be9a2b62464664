/*
 * Adapts a Runnable to Task. execute runs it on the calling thread and lets its exceptions
 * propagate.
 */
package unnamed;

public final class RunnableTask extends Task
{
  public final Runnable runnable;

  public RunnableTask(Runnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public final void execute()
  {
    this.runnable.run();
  }
}
