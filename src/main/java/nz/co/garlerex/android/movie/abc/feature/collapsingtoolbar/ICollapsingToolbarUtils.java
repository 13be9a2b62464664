/*
 * Declares how a collapsing toolbar is filled for each kind of screen: from a film, which can
 * start shown expanded; from a cinema given only by its id; and from a booking, using its film and
 * session, its cinema or its concession order. Each method takes the manager to fill.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Fills a collapsing toolbar for a film, a cinema or a booking.
 */
public interface ICollapsingToolbarUtils {

    void setupCollapsingToolbarWithFilm(Film film, boolean showExpanded, ICollapsingToolbarManager manager);

    void setupCollapsingToolbarWithCinema(String cinemaId, ICollapsingToolbarManager manager);

    void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(Film film, ICollapsingToolbarManager manager, Booking booking);

    void setupCollapsingToolbarWithCinemaWithBooking(Cinema cinema, ICollapsingToolbarManager manager, Booking booking);

    void setupCollapsingToolbarForConcessionWithBooking(ICollapsingToolbarManager manager, Booking booking);
}
