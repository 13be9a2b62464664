/*
 * Base list iterator that rejects add and set with UnsupportedOperationException, leaving
 * traversal to subclasses and the inherited class.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator
  extends AbstractListIterator
  implements ListIterator
{
  @Override
  public final void add(Object element)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final void set(Object element)
  {
    throw new UnsupportedOperationException();
  }
}
