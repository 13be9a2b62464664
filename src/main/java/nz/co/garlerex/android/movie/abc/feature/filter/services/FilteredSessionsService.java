package nz.co.garlerex.android.movie.abc.feature.filter.services;

import unnamed.FilmDetailsModel2;
import unnamed.LocalDate2;

public interface FilteredSessionsService {
	void refresh();

	/**
	 * Sessions on the given date for the current filter.
	 */
	FilmDetailsModel2 getFilteredSessions(LocalDate2 date);
}
