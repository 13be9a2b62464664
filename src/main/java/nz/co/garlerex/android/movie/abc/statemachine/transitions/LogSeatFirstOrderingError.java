/*
 * A shared, stateless one-argument function that takes a Throwable and logs it at debug level
 * through Timber. The untyped invoke casts its argument and returns Unit, and a null error fails
 * Kotlin's parameter check.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LogSeatFirstOrderingError extends Lambda implements Function1 {

  /**
   * One stateless instance is reused by every caller.
   */
  public static final LogSeatFirstOrderingError INSTANCE = new LogSeatFirstOrderingError();

  public Object invoke(Object value) {
    this.invoke((Throwable) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    Timber.d(error);
  }

  public LogSeatFirstOrderingError() {
    super(1);
  }
}
