/*
 * Bridges RxJava's Consumer and Function interfaces to a single Kotlin Function1, so one lambda
 * can fill either role. accept drops the lambda's result, while apply returns it.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * One class serves many method references; each hands the value to its Kotlin lambda owner, and
 * the kind tells the call sites apart.
 */
public final class MethodRefDispatcher
  implements io.reactivex.functions.Consumer, Function
{
  /**
   * Tags the call site only. No branch in this class treats one kind differently from another.
   */
  public final int kind;
  /**
   * Receives every value. Its return value is passed on by apply and discarded by accept.
   */
  public final Function1 owner;
  
  public MethodRefDispatcher(Function1 owner, int kind)
  {
    this.kind = kind;
    this.owner = owner;
  }
  
  @Override
  public final void accept(Object value)
  {
    // Every case, the default included, makes the same call, so the outcome does not depend on
    // kind. Kinds 0 to 3, 7, 9, 10, 16 and 25 to 27 are the ones listed here.
    switch (kind)
    {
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
    // Kinds 4 to 6, 8, 11 to 15 and 17 to 24 are listed for apply. Any other kind reaches the
    // default and still returns the lambda's result unchanged.
    switch (kind)
    {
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
