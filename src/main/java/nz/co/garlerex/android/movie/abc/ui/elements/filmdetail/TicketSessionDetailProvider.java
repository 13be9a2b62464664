/*
 * Puts the selected session's date and short time first, then the cinema name from
 * CinemaDetailProvider on the next line. This is the reverse of the order the other subclasses
 * use. The session is looked up by the order state's indexing session id, and when none is found
 * only the cinema name remains.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;

public class TicketSessionDetailProvider extends CinemaDetailProvider
{
	private final OrderState orderState;
	private final IContextProvider contextProvider;
	private final DataProvider dataProvider;
	private final StringResources stringResources;

	@Inject
	public TicketSessionDetailProvider(OrderState orderState, IContextProvider contextProvider, DataProvider dataProvider, StringResources stringResources)
	{
		super(orderState, dataProvider);
		this.orderState = orderState;
		this.contextProvider = contextProvider;
		this.dataProvider = dataProvider;
		this.stringResources = stringResources;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		StringBuilder detail = new StringBuilder();
		Session session = dataProvider.getSessionData().getSessionForId(orderState.getIndexingSessionId());

		if (session != null)
		{
			// A new DateFormatProvider is built on each call; its two outputs are joined by ", "
			// to form the date and time line.
			DateFormatProvider dateFormat = new DateFormatProvider(contextProvider, stringResources);
			DateTime sessionTime = session.getShowtime();
			detail.append(dateFormat.EEEE_comma_d_MMMM(sessionTime))
					.append(", ")
					.append(dateFormat.shortTime(sessionTime));
		}

		// The newline is added only when session text was written, so a missing session leaves no
		// leading blank line; with a session but no cinema name, the result ends in "\n".
		if (!TextUtils.isEmpty(detail.toString()))
		{
			detail.append("\n");
		}

		String parentDetail = super.getFilmDetail(film);
		if (!TextUtils.isEmpty(parentDetail))
		{
			detail.append(parentDetail);
		}

		return detail.toString();
	}
}
