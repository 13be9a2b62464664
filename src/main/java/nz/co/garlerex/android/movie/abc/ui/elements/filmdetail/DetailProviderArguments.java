/*
 * Base argument object naming which film detail provider type to build; subclasses add the data
 * that provider needs.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

/**
 * Which detail provider to use.
 */
public class DetailProviderArguments
{
	public final FilmDetailProviderFactory.FilmDetailProviderType filmDetailProviderType;

	public DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType filmDetailProviderType)
	{
		this.filmDetailProviderType = filmDetailProviderType;
	}
}
