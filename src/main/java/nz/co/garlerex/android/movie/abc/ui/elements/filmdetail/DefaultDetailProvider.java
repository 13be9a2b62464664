/*
 * Supplies a film row's title and a detail line that FilmUtils builds from the formatted running
 * time and the genre, allowing up to two lines.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

/**
 * Detail is the film's running time and genre.
 */
public class DefaultDetailProvider implements FilmDetailProvider
{
	private final StringResources stringResources;

	@Inject
	public DefaultDetailProvider(StringResources stringResources)
	{
		this.stringResources = stringResources;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		// A null film gives an empty detail line without calling FilmUtils.
		if (film == null) {
			return "";
		}
		return FilmUtils.getDetails(FilmUtils.getRunTimeFormatted(film.getRunTime(), stringResources), film.getGenreName(), stringResources);
	}

	@Override
	public String getFilmTitle(Film film)
	{
		return film.getTitle();
	}

	@Override
	public int getMaxLines()
	{
		return 2;
	}
}
