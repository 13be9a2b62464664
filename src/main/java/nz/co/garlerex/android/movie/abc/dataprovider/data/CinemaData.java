package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * The cinemas loaded at launch, with lookups by id and by film.
 */
@Singleton
public class CinemaData implements VistaData<List<Cinema>> {

    private List<Cinema> cinemas;
    private final Map<String, Cinema> cinemasById = new HashMap<>();

    @Override
    public synchronized boolean hasData() {
        return cinemas != null;
    }

    @Override
    public synchronized List<Cinema> getData() throws NoDataAvailableException {
        if (cinemas == null) {
            throw new NoDataAvailableException();
        }
        return Collections.unmodifiableList(new ArrayList<>(cinemas));
    }

    /**
     * Replaces the cinemas; null returns to having none.
     */
    @Override
    public synchronized void setData(List<Cinema> data) {
        cinemasById.clear();
        cinemas = data != null ? new ArrayList<>(data) : null;
        if (cinemas != null) {
            for (Cinema cinema : cinemas) {
                cinemasById.put(cinema.getId(), cinema);
            }
        }
    }

    /**
     * The cinema with this id, or null when it is not loaded.
     */
    public synchronized Cinema getCinemaForId(String cinemaId) {
        return cinemasById.get(cinemaId);
    }

    /**
     * The loaded cinemas that show the film, in the film's order.
     */
    public synchronized List<Cinema> getCinemasForFilm(Film film) {
        List<Cinema> result = new ArrayList<>();
        for (String cinemaId : film.getCinemaIds()) {
            Cinema cinema = cinemasById.get(cinemaId);
            if (cinema != null) {
                result.add(cinema);
            }
        }
        return result;
    }
}
