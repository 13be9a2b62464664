package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.EmptyResult;
import unnamed.LambdaBase;
import unnamed.Logger2;
import unnamed.UnaryFunction;

/**
 * Shared handler that only logs a throwable at debug level and returns the empty result.
 */
final class ThrowableLogger extends LambdaBase implements UnaryFunction {
   public static final ThrowableLogger INSTANCE = new ThrowableLogger();

   public ThrowableLogger() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return EmptyResult.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Logger2.d(it);
   }
}
