/*
 * Handles errors from the sessions row stream: it logs the throwable to Timber at debug level,
 * records it as a non-fatal in Crashlytics, and returns Unit so it fits the Kotlin Function1
 * shape.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ErrorReporter extends Lambda implements Function1 {
   public static final ErrorReporter INSTANCE = new ErrorReporter();

   @Override
   public Object invoke(Object o) {
      this.invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable e) {
      Timber.d(e);
      FirebaseCrashlytics.getInstance().recordException(e);
   }

   public ErrorReporter() {
      super(1);
   }
}
