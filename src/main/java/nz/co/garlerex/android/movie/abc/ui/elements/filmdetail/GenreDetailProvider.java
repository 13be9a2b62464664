/*
 * Supplies a film row's title and its genre name as a single-line detail.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Detail is the film's genre, on one line.
 */
public class GenreDetailProvider implements FilmDetailProvider
{
	@Override
	public String getFilmDetail(Film film)
	{
		if (film == null) {
			return "";
		}
		String genre = film.getGenreName();
		// Both a null and an empty genre come back as an empty string, so this method never
		// returns null.
		return !TextUtils.isEmpty(genre) ? genre : "";
	}

	@Override
	public String getFilmTitle(Film film)
	{
		return film.getTitle();
	}

	@Override
	public int getMaxLines()
	{
		return 1;
	}
}
