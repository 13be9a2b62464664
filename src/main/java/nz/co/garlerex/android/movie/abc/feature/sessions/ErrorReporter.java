package nz.co.garlerex.android.movie.abc.feature.sessions;

import unnamed.CrashReporter;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Logger2;

/**
 * Logs a throwable and records it with the crash reporter. It holds no state, so one shared
 * instance serves every caller.
 */
final class ErrorReporter extends LambdaBase implements Function1 {
   public static final ErrorReporter INSTANCE = new ErrorReporter();

   @Override
   public Object invoke(Object o) {
      this.invoke((Throwable) o);
      return EmptyResult.INSTANCE;
   }

   public final void invoke(Throwable e) {
      Logger2.log(e);
      CrashReporter.getInstance().recordException(e);
   }

   public ErrorReporter() {
      super(1);
   }
}
