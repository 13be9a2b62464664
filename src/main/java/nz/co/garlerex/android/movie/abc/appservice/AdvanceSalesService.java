/*
 * Decides whether a film is on advance sale and gives the advance sales message for it.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Film;

public interface AdvanceSalesService {

    String getAdvanceSalesMessage(Film film);

    boolean isAdvanceSale(Film film);
}
