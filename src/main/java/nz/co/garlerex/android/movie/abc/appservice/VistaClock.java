package nz.co.garlerex.android.movie.abc.appservice;

import org.joda.time.DateTime;

/**
 * Supplies the current DateTime; code depending on this interface can be given another
 * implementation.
 */
public interface VistaClock {
    public DateTime getNow();
}
