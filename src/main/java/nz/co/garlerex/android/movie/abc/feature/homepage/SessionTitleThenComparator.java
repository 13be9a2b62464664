/*
 * Wraps a primary session comparator and breaks its ties by film title. Around
 * SessionShowtimeComparator, sessions at the same showtime come out in String.compareTo order of
 * their titles.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import kotlin.comparisons.ComparisonsKt;

public final class SessionTitleThenComparator<T> implements Comparator<Session> {
    final Comparator $this_thenBy;

    public SessionTitleThenComparator(Comparator comparator) {
        this.$this_thenBy = comparator;
    }

    @Override
    public final int compare(Session session, Session session2) {
        int compare = this.$this_thenBy.compare(session, session2);
        if (compare == 0) {
            Film film = session.getFilm();
            // A session without a film gives a null title, which compareValues sorts before any
            // titled session.
            String title = film != null ? film.getTitle() : null;
            Film film2 = session2.getFilm();
            return ComparisonsKt.compareValues(title, film2 != null ? film2.getTitle() : null);
        }
        return compare;
    }
}
