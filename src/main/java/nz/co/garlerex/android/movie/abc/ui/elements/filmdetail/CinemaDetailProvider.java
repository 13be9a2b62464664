/*
 * Uses the name of the cinema selected in the order state as a film's detail text and the film's
 * title as its title. The date, session time and ticket session providers extend this class and
 * combine its cinema name with their own lines.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Film;

public class CinemaDetailProvider implements FilmDetailProvider
{
	private final OrderState orderState;
	private final DataProvider dataProvider;

	@Inject
	public CinemaDetailProvider(OrderState orderState, DataProvider dataProvider)
	{
		this.orderState = orderState;
		this.dataProvider = dataProvider;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		String CinemaId = orderState.getCinemaId();

		// An empty cinema id returns "" without a lookup; otherwise the result of getCinemaForId
		// is dereferenced directly.
		return TextUtils.isEmpty(CinemaId) ?
				"" :
				dataProvider.getCinemaData().getCinemaForId(CinemaId).getName();
	}

	@Override
	public String getFilmTitle(Film film)
	{
		return film.getTitle();
	}

	@Override
	public int getMaxLines()
	{
		return 0;
	}
}
