package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * One class serves many method references. The kind picks the target, and owner is passed through
 * unchanged as the target's first argument.
 */
public final class MethodRefDispatcher
  implements io.reactivex.functions.Consumer, Function
{
  /**
   * Kinds 0 to 27 each appear in exactly one of the two switches. Any other value reaches the
   * refund defaults in both methods.
   */
  public final int kind;
  public final Function1 owner;
  
  public MethodRefDispatcher(Function1 owner, int kind)
  {
    this.kind = kind;
    this.owner = owner;
  }
  
  @Override
  public final void accept(Object value)
  {
    switch (kind)
    {
    // Unlisted kinds fall here rather than failing, and that includes every kind that apply
    // handles. A new consumer kind needs its own case or it silently runs the refund handler.
    default: 
      owner.invoke(value);
      return;
    case 27: 
      owner.invoke(value);
      return;
    case 26: 
      owner.invoke(value);
      return;
    case 25: 
      owner.invoke(value);
      return;
    case 16: 
      owner.invoke(value);
      return;
    case 10: 
      owner.invoke(value);
      return;
    case 9: 
      owner.invoke(value);
      return;
    case 7: 
      owner.invoke(value);
      return;
    case 3: 
      owner.invoke(value);
      return;
    case 2: 
      owner.invoke(value);
      return;
    case 1: 
      owner.invoke(value);
      return;
    case 0: 
      owner.invoke(value);
      return;
    }
  }
  
  @Override
  public final Object apply(Object value)
  {
    switch (kind)
    {
    // Unlisted kinds fall here, including the kinds handled only by accept, such as 0 or 27. A new
    // function kind needs its own case, or it is mapped as a refund result.
    default: 
      return owner.invoke(value);
    case 24: 
      return owner.invoke(value);
    case 23: 
      return owner.invoke(value);
    case 22: 
      return owner.invoke(value);
    case 21: 
      return owner.invoke(value);
    case 20: 
      return owner.invoke(value);
    case 19: 
      return owner.invoke(value);
    case 18: 
      return owner.invoke(value);
    case 17: 
      return owner.invoke(value);
    case 15: 
      return owner.invoke(value);
    case 14: 
      return owner.invoke(value);
    case 13: 
      return owner.invoke(value);
    case 12: 
      return owner.invoke(value);
    case 11: 
      return owner.invoke(value);
    case 8: 
      return owner.invoke(value);
    case 6: 
      return owner.invoke(value);
    case 5: 
      return owner.invoke(value);
    case 4: 
      return owner.invoke(value);
    }
  }
}
