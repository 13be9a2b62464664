/*
 * Adapts an Invokable to an Action: running it invokes the block and fails if the block returns
 * null.
 */
package unnamed;

public final class BlockRunnable
  implements Action
{
  public final Invokable block;
  
  public BlockRunnable(Invokable block)
  {
    this.block = block;
  }
  
  @Override
  public final void run()
  {
    Checks.checkNotNullExpressionValue(block.invoke(), "invoke(...)");
  }
}
