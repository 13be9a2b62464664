/*
 * Filters sessions by looking up each one's cinema through CinemaData and passing it to a wrapped
 * cinema predicate.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * Keeps a session when its cinema is known and passes the cinema predicate.
 */
public class SessionCinemaPredicate implements Predicate<Session> {

    private final CinemaData cinemaData;
    private final Predicate<Cinema> cinemaPredicate;

    public SessionCinemaPredicate(CinemaData cinemaData, Predicate<Cinema> cinemaPredicate) {
        this.cinemaData = cinemaData;
        this.cinemaPredicate = cinemaPredicate;
    }

    @Override
    public boolean apply(Session session) {
        Cinema cinema = cinemaData.getCinemaForId(session.getCinemaId());
        // A cinema id that CinemaData cannot resolve drops the session before the wrapped
        // predicate runs, so that predicate is never handed null.
        return cinema != null && cinemaPredicate.apply(cinema);
    }
}
