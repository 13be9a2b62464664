package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.LocalDate2;

/**
 * Supplies the current LocalDate2; code depending on this interface can be given another
 * implementation.
 */
public interface VistaClock {
    public LocalDate2 getNow();
}
