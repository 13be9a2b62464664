package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * The title and the line of detail a film row shows; 0 lines means no limit.
 */
public interface FilmDetailProvider
{
	String getFilmDetail(Film film);

	String getFilmTitle(Film film);

	int getMaxLines();
}
