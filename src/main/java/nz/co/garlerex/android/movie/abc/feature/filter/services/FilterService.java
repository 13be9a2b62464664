package nz.co.garlerex.android.movie.abc.feature.filter.services;

import unnamed.FilmDetailsModel2;

/**
 * Values derived from the current filter, one for the sort order and one for the selected cinemas.
 */
public interface FilterService {
	FilmDetailsModel2 getFilmSorting();
	FilmDetailsModel2 getCinemaFilter();
}
