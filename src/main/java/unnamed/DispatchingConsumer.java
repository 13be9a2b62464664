/*
 * Adapts a Kotlin Function1 to RxJava's Function and Consumer interfaces, so one object can serve
 * as a mapper or as a subscriber callback. Both entry points pass the value straight to target;
 * kind only picks a switch branch, and every branch, default included, makes the same call.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DispatchingConsumer implements Function, Consumer {
   /**
    * Receives every value unchanged; its result is what apply returns.
    */
   public final Function1 target;
   /**
    * Fixed at construction; since every branch behaves the same, any int value, listed or not,
    * gives the same result.
    */
   public final int kind;

   public DispatchingConsumer(Function1 target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object apply(Object value) {
      Object result;
      // apply lists 0 to 2, 11 and 14 to 24; a kind from accept's list, such as 5, lands in
      // default and still calls target.
      switch (this.kind) {
         case 0:
            result = this.target.invoke(value);
            break;
         case 1:
            result = this.target.invoke(value);
            break;
         case 2:
            result = this.target.invoke(value);
            break;
         case 11:
            result = this.target.invoke(value);
            break;
         case 14:
            result = this.target.invoke(value);
            break;
         case 15:
            result = this.target.invoke(value);
            break;
         case 16:
            result = this.target.invoke(value);
            break;
         case 17:
            result = this.target.invoke(value);
            break;
         case 18:
            result = this.target.invoke(value);
            break;
         case 19:
            result = this.target.invoke(value);
            break;
         case 20:
            result = this.target.invoke(value);
            break;
         case 21:
            result = this.target.invoke(value);
            break;
         case 22:
            result = this.target.invoke(value);
            break;
         case 23:
            result = this.target.invoke(value);
            break;
         case 24:
            result = this.target.invoke(value);
            break;
         default:
            result = this.target.invoke(value);
      }

      // The target's result is returned as is, including null.
      return result;
   }

   @Override
   public void accept(Object value) {
      // accept lists 3 to 10, 12, 13 and 25 to 27 and discards whatever target returns.
      switch (this.kind) {
         case 3:
            this.target.invoke(value);
            break;
         case 4:
            this.target.invoke(value);
            break;
         case 5:
            this.target.invoke(value);
            break;
         case 6:
            this.target.invoke(value);
            break;
         case 7:
            this.target.invoke(value);
            break;
         case 8:
            this.target.invoke(value);
            break;
         case 9:
            this.target.invoke(value);
            break;
         case 10:
            this.target.invoke(value);
            break;
         case 12:
            this.target.invoke(value);
            break;
         case 13:
            this.target.invoke(value);
            break;
         case 25:
            this.target.invoke(value);
            break;
         case 26:
            this.target.invoke(value);
            break;
         case 27:
            this.target.invoke(value);
            break;
         default:
            this.target.invoke(value);
      }

   }
}
