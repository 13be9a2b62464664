/*
 * Error callback for the rewards subscription that writes the throwable to Timber's debug log and
 * returns Unit.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;

final class ThrowableLogger extends Lambda implements Function1 {
   /**
    * Holds no state, so refreshRewards uses this one shared instance as its onError handler.
    */
   public static final ThrowableLogger INSTANCE = new ThrowableLogger();

   public ThrowableLogger() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Timber.d(it);
   }
}
