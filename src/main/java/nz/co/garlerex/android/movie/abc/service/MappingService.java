package nz.co.garlerex.android.movie.abc.service;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity;

/**
 * Turns Mobile API entities into the app's models; an entity that lacks what identifies it
 * gives null.
 */
public interface MappingService {
    Film mapFilm(FilmEntity filmEntity);

    Session mapSession(SessionEntity sessionEntity);

    Booking mapBooking(BookingEntity bookingEntity);
}
