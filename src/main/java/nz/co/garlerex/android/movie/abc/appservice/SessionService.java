/*
 * Session lookups by cinema, film, film at cinema, date or business day. Most return raw Singles.
 * The film-at-cinema call instead returns a jdeferred Promise, and clearSessionsCache drops the
 * cached results.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import org.joda.time.DateTime;
import io.reactivex.Single;

public interface SessionService {

    Single getSessionsForCinema(String cinemaId, boolean forceRefresh, boolean ignoreSeatsAvailable);

    Single getSessionsForFilm(String filmId, boolean forceRefresh);

    /**
     * In jdeferred's Promise<D, F, P>, done receives the session list, fail a VolleyError and
     * progress a TaskSuccessState.
     */
    Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForFilmAtCinema(String filmId, String cinemaId,
                                                                                     boolean forceRefresh, boolean forceRefresh2);

    Single getSessions(List<String> cinemaIds);

    void clearSessionsCache();

    Single getSessionsForDateAndCinema(List<String> cinemaIds, DateTime date, boolean ignoreSeatsAvailable);

    Single getSessionsForBusinessDay(String filmId, List<String> cinemaIds,
                                     boolean forceRefresh, boolean ignoreSeatsAvailable);
}
