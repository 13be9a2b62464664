/*
 * Contract for a per-date stream of filtered sessions and for a trigger that reloads it.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import io.reactivex.Observable;
import org.joda.time.DateTime;

public interface FilteredSessionsService {
	void refresh();

	Observable getFilteredSessions(DateTime date);
}
