package nz.co.garlerex.android.movie.abc.feature.homepage;

import unnamed.AppLogger;
import unnamed.ArityLambda;
import unnamed.SingleArgFunction;
import unnamed.UnitValue;

/**
 * Error callback for the advertisement subscription. It only logs, so nothing is published and the
 * subject keeps its last list.
 */
final class LoadDataErrorLogger extends ArityLambda implements SingleArgFunction {
    public static final LoadDataErrorLogger INSTANCE = new LoadDataErrorLogger();

    public LoadDataErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Throwable ex) {
        AppLogger.logError(ex);
    }
}
