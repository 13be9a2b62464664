package nz.co.garlerex.android.movie.abc.db;

import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

/**
 * Keeps the collection status of each booking at a cinema.
 */
public interface BookingCollectionStatusStorage {

    BookingCollectionStatus load(String bookingId, String cinemaId);

    void remove(String bookingId, String cinemaId);

    void store(BookingCollectionStatus status);
}
