/*
 * Decides whether a cinema matches the query typed into the cinema picker's search.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Cinema;

public interface CinemaPickerSearchFilter {

    boolean doesCinemaMatchSearchQuery(Cinema cinema, String query);
}
