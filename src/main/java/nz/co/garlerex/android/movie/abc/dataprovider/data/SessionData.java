/*
 * Holds loaded film sessions in memory and answers lookups by session ID, cinema, film and
 * business day. setData indexes each session into an ID map and into multimaps by film, cinema and
 * start-of-day showtime, then sets the loaded flag, while clear empties everything. Two query
 * methods memoise sorted results in a ten-entry LRU cache under a string key built from their
 * arguments, and setData and clear evict that cache.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.inject.Singleton;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Sets;
import org.joda.time.DateTime;
import timber.log.Timber;
import com.google.common.base.Preconditions;
import com.google.common.collect.SetMultimap;

@Singleton
public class SessionData {

    /**
     * Set only by setData with a non-null list and reset by clear.
     */
    private boolean isDataSet;

    /**
     * A cache of tables to reduce time spent on new filter lookups.
     */
    private final LruCache<String, Collection<Session>> internalCache = new LruCache<String, Collection<Session>>(10);
    /**
     * A map from SessionID to a Session object.
     */
    private final Map<String, Session> mapFromSessionIdToSession = new HashMap<String, Session>();

    /**
     * Raw multimaps keyed by cinema ID, film ID and start-of-day DateTime; HashMultimap holds each
     * session at most once per key.
     */
    private final SetMultimap multimapFromCinemaIdToSessions = HashMultimap.create();
    private final SetMultimap multimapFromFilmIdToSessions = HashMultimap.create();
    private final SetMultimap multimapFromShowtimeToSessions = HashMultimap.create();

    /**
     * Adds to the ID map only, so these sessions are found by getSessionForId and the business-day
     * scans but not by the cinema or film lookups; a repeated ID replaces the earlier session.
     */
    public void addBookingSessions(List<Session> sessions) {
        if (sessions != null) {
            for (Session session : sessions) {
                mapFromSessionIdToSession.put(session.getID(), session);
            }
        }
    }

    public void clear() {
        Timber.d("Clear session cache");

        mapFromSessionIdToSession.clear();
        multimapFromCinemaIdToSessions.clear();
        multimapFromFilmIdToSessions.clear();
        multimapFromShowtimeToSessions.clear();
        internalCache.evictAll();

        isDataSet = false;
    }

    public Session getSessionForId(String sessionID) {
        return mapFromSessionIdToSession.get(sessionID);
    }

    public Collection<Session> getSessionsAtCinemaForFilm(String cinemaId, String filmId) {

        // For cinema "12" and film "7" the key is "c12-f7".
        String tableKey = String.format(Locale.ENGLISH, "c%s-f%s", cinemaId, filmId);

        Collection<Session> exsistingTable = internalCache.get(tableKey);
        if (exsistingTable != null) {
            return exsistingTable;
        }

        // HashMultimap returns an empty set, not null, for an unknown key, so an unknown film or
        // cinema gives an empty result.
        Set<Session> sessions1 = multimapFromFilmIdToSessions.get(filmId);
        Set<Session> sessions2 = multimapFromCinemaIdToSessions.get(cinemaId);

        Preconditions.checkNotNull(sessions1, "set1");
        Preconditions.checkNotNull(sessions2, "set2");
        // The intersection is a live view; copying it into a list and sorting by Session's natural
        // order fixes the result before it is cached.
        Set<Session> intersection = Sets.intersection(sessions1, sessions2);

        List<Session> sessions = new ArrayList<Session>(intersection);
        Collections.sort(sessions);

        internalCache.put(tableKey, sessions);

        return sessions;
    }

    public Collection<Session> getSessionsForCinema(String cinemaId) {
        // Returns Guava's view of the multimap entry, which is empty for an unknown cinema.
        return multimapFromCinemaIdToSessions.get(cinemaId);
    }

    public List<Session> getSessionsForCinemaAndBusinessDay(DateTime businessDay, String cinemaID, IBusinessCalendar businessCalendar) {
        ArrayList<Session> sessions = new ArrayList<Session>();

        // Scans the ID map rather than the cinema multimap, so sessions from addBookingSessions
        // are included; cinemaID must be non-null.
        for (Session session : mapFromSessionIdToSession.values()) {
            if (businessCalendar.sameBusinessDay(session.getShowtime(), businessDay)) {
                if (cinemaID.equals(session.getCinemaId())) {
                    sessions.add(session);
                }
            }
        }

        return sessions;
    }

    public Collection<Session> getSessionsForDateAndCinemaIds(DateTime date, @Nullable String regionCode, IBusinessCalendar businessCalendar, String ... cinemaIds) {
        DateTime businessDay = businessCalendar.asBusinessDay(date);

        // For cinemas "3" and "5" with no region the key ends in c[3,5]-territory[null], so each
        // argument combination is cached separately.
        String tableKey = String.format(Locale.ENGLISH, "dt%s-c[%s]-territory[%s]", businessDay, TextUtils.join(",", cinemaIds), regionCode);

        Collection<Session> cachedSessions = internalCache.get(tableKey);
        if (cachedSessions != null) {
            return cachedSessions;
        }

        List<String> cinemaList = Arrays.asList(cinemaIds);
        List<Session> sessions = new ArrayList<Session>();

        for (Session session : mapFromSessionIdToSession.values()) {
            boolean showInRegion = true;

            DateTime sessionBusinessDay = businessCalendar.asBusinessDay(session.getShowtime());
            // The region filter applies only when the session's cinema, its region code and
            // regionCode are all present; otherwise the session counts as in region.
            if (session.getCinema() != null && session.getCinema().getRegionCode()!=null && regionCode!=null) {
                showInRegion = session.getCinema().getRegionCode().equals(regionCode);
            }

            if (cinemaList.isEmpty()) { //if list of cineams is empty, then ignore the cinema-session matching criteria.
                if (sessionBusinessDay.equals(businessDay) && showInRegion) {
                        sessions.add(session);
                }
            } else if (sessionBusinessDay.equals(businessDay)&&cinemaList.contains(session.getCinemaId())&&showInRegion) { // Otherwise check that cinemaId is in list.
                    sessions.add(session);
            }
        }
        Collections.sort(sessions);
        internalCache.put(tableKey, sessions);

        return sessions;
    }

    public Collection<Session> getSessionsForFilm(String filmId) {
        return multimapFromFilmIdToSessions.get(filmId);
    }

    public boolean hasData() {
        return isDataSet;
    }

    public void setData(List<Session> sessions) {
        if (sessions != null) {
            // Existing entries are kept and added to; only clear removes them.
            for (Session session : sessions) {

                mapFromSessionIdToSession.put(session.getID(), session);

                String filmId = session.getFilmId();
                multimapFromFilmIdToSessions.put(filmId, session);

                String cinemaId = session.getCinemaId();
                multimapFromCinemaIdToSessions.put(cinemaId, session);

                // Keys the showtime index by the start of the showtime's day in its own time zone.
                DateTime day = session.getShowtime().withTimeAtStartOfDay();
                multimapFromShowtimeToSessions.put(day, session);
            }

            // Cached query results may predate these sessions, so they are dropped.
            internalCache.evictAll();

            isDataSet = true;
        }
    }
}
