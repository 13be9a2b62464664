package nz.co.garlerex.android.movie.abc.appservice;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

/**
 * Reads DateTime.now() on every call, so successive calls can return different values.
 */
public final class VistaClockImpl implements VistaClock {
    @Override
    public DateTime getNow() {
        DateTime now = DateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return now;
    }
}
