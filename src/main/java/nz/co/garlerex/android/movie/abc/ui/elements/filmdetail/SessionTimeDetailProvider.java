/*
 * Adds the showtime of the session found by the order state's indexing session id, formatted by
 * ShowtimeFormatter, on a line below the cinema name from CinemaDetailProvider.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.ShowtimeFormatter;

public class SessionTimeDetailProvider extends CinemaDetailProvider
{
	private final OrderState orderState;
	private final DataProvider dataProvider;
	private final IContextProvider contextProvider;

	@Inject
	public SessionTimeDetailProvider(OrderState orderState, DataProvider dataProvider, IContextProvider contextProvider)
	{
		super(orderState, dataProvider);
		this.orderState = orderState;
		this.dataProvider = dataProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		String detail = super.getFilmDetail(film);
		// The newline is added only after a non-empty cinema name.
		detail = (TextUtils.isEmpty(detail) ? "" : detail + "\n");
		// When no session matches the id, the cinema part is returned as it is, so cinema "X" with
		// no session gives "X\n".
		Session session = dataProvider.getSessionData().getSessionForId(orderState.getIndexingSessionId());

		if (session != null)
		{
			StringBuilder showtimeStringBuilder = new StringBuilder(detail);
			showtimeStringBuilder.append(ShowtimeFormatter.format(contextProvider.getApplicationContext(), session.getShowtime()));
			return showtimeStringBuilder.toString();
		}

		return detail;
	}
}
