/*
 * Supplies the film's synopsis as its detail text, or "" for a null film or an empty synopsis,
 * uses the title as the title and limits the detail to 3 lines.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import nz.co.garlerex.android.movie.abc.models.Film;

public class SynopsisDetailProvider implements FilmDetailProvider
{
	@Override
	public String getFilmDetail(Film film)
	{
		if(film == null) {
			return "";
		}
		String synopsis = film.getSynopsis();

		return !TextUtils.isEmpty(synopsis) ? synopsis : "";
	}

	@Override
	public String getFilmTitle(Film film)
	{
		return film.getTitle();
	}

	@Override
	public int getMaxLines()
	{
		return 3;
	}
}
