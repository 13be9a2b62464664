package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.Checks;
import unnamed.LocalDate2;

/**
 * Reads LocalDate2.now() on every call, so successive calls can return different values.
 */
public final class VistaClockImpl implements VistaClock {
    @Override
    public LocalDate2 getNow() {
        LocalDate2 now = LocalDate2.now();
        Checks.checkExpressionValue(now, "now(...)");
        return now;
    }
}
