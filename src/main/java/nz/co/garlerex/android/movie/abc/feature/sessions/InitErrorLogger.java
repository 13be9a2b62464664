package nz.co.garlerex.android.movie.abc.feature.sessions;

import unnamed.Checks;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Logger2;

/**
 * Error handler for the watch list subscription: logs the throwable and returns the empty result.
 */
final class InitErrorLogger extends LambdaBase implements Function1 {
    public static final InitErrorLogger INSTANCE = new InitErrorLogger();

    public InitErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object t) {
        invoke((Throwable) t);
        return EmptyResult.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Checks.checkNotNullParameter(it, "it");
        Logger2.logError(it);
    }
}
