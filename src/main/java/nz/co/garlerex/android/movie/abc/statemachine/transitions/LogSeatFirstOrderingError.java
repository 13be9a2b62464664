package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import unnamed.Checks;
import unnamed.EmptyResult;
import unnamed.LambdaBase;
import unnamed.Logger2;
import unnamed.UnaryFunction;

/**
 * A stateless error callback; the shared INSTANCE serves every subscription.
 */
final class LogSeatFirstOrderingError extends LambdaBase implements UnaryFunction {

  public static final LogSeatFirstOrderingError INSTANCE = new LogSeatFirstOrderingError();

  public Object invoke(Object p1) {
    this.invoke((Throwable) p1);
    return EmptyResult.INSTANCE;
  }

  public final void invoke(Throwable error) {
    // A null error fails this check and is not logged.
    Checks.checkParameterNotNull(error, "error");
    Logger2.log(error);
  }

  public LogSeatFirstOrderingError() {
    super(1);
  }
}
