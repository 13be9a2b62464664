package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import unnamed.EmptyResult;
import unnamed.LambdaBase;
import unnamed.Logger2;
import unnamed.ua2;

/**
 * Only logs the throwable. The empty result it returns carries no value.
 */
final class ErrorLoggerFunction extends LambdaBase implements ua2 {
    public static final ErrorLoggerFunction INSTANCE = new ErrorLoggerFunction();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return EmptyResult.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Logger2.log(e);
    }

    public ErrorLoggerFunction() {
        super(1);
    }
}
