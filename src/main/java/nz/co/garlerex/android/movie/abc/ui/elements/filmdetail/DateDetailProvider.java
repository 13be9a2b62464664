/*
 * Adds the order state's selected date, formatted in the device's medium date style, on a line
 * below the cinema name from CinemaDetailProvider.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Film;

public class DateDetailProvider extends CinemaDetailProvider
{
	private final OrderState orderState;
	private final IContextProvider contextProvider;

	@Inject
	public DateDetailProvider(OrderState orderState, DataProvider dataProvider, IContextProvider contextProvider)
	{
		super(orderState, dataProvider);

		this.orderState = orderState;
		this.contextProvider = contextProvider;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		String parentDetail = super.getFilmDetail(film);
		// A newline is added only when a cinema name exists, so the date never starts with a blank
		// line.
		String detail = TextUtils.isEmpty(parentDetail) ? "" : parentDetail + "\n";
		StringBuilder formattedDateBuilder = new StringBuilder(detail);

		Context context = contextProvider.getApplicationContext();
		// The Joda value is converted to a LocalDateTime and then to a java.util.Date for
		// SimpleDateFormat.
		Date savedDate = orderState.getCurrentlySelectedDate().toLocalDateTime().toDate();

		// The cast requires the system medium format to be a SimpleDateFormat; only its pattern is
		// kept.
		SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getMediumDateFormat(context);
		String pattern = dateFormat.toPattern();

		// The same pattern is rebuilt with Locale.getDefault(), so the month and weekday names
		// follow the default locale.
		dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

		return formattedDateBuilder.append(dateFormat.format(savedDate)).toString();
	}
}
