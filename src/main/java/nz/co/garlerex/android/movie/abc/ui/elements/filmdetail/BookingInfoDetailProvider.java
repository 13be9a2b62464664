/*
 * Builds booking summary text for a film from a single Booking. The detail text holds the title,
 * the rating, the first session's showtime, a screen and seat line, and a footnote for the booking
 * fee. The title text lists ticket quantities by type. The factory creates one of these per
 * request from BookingInfoDetailProviderArguments instead of injecting it.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import android.text.TextUtils;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTicket;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import unnamed.ShowtimeFormatter;

public class BookingInfoDetailProvider implements FilmDetailProvider
{
	private final Booking mBooking;
	private final IContextProvider contextProvider;
	private final CurrencyDisplayFormatter currencyDisplayFormatting;
	private final StringResources stringResources;

	public BookingInfoDetailProvider(Booking Booking, IContextProvider contextProvider, CurrencyDisplayFormatter currencyDisplayFormatting, StringResources stringResources)
	{
		mBooking = Booking;
		this.contextProvider = contextProvider;
		this.currencyDisplayFormatting = currencyDisplayFormatting;
		this.stringResources = stringResources;
	}

	@Override
	public String getFilmDetail(Film film)
	{
		// This flag records whether the screen or seat line has any text, so the seat separator is
		// added only after a screen name.
		boolean appended = false;

		StringBuilder detail = new StringBuilder();
		detail.append(film.getTitle()).append("\n");

		if (!TextUtils.isEmpty(film.getRating()))
		{
			detail.append(film.getRating()).append("\n");
		}

		// Only the first session is used; with an empty list the showtime, screen and seat lines
		// are all skipped.
		Session sessionInfo = mBooking.sessions.size() > 0 ? mBooking.sessions.get(0) : null;
		if (sessionInfo != null)
		{
			DateTime showTime = sessionInfo.getShowtime();
			detail.append(ShowtimeFormatter.format(contextProvider.getApplicationContext(), showTime)).append("\n");

			String screenName = sessionInfo.getScreenName();
			if (!TextUtils.isEmpty(screenName))
			{
				detail.append(screenName);
				appended = true;
			}

			List<Seat> seats = sessionInfo.getSeats();
			if (seats != null && seats.size() > 0)
			{
				if (appended)
				{
					detail.append(stringResources.getString(R.string.booking_seat_separator));
				}

				appended = true;

				// The plural or singular format string is chosen by seat count, and both are given
				// the same formatted seat list.
				if (seats.size() > 1)
				{
					detail.append(stringResources.getString(R.string.booking_seats_format, SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats)));
				}
				else
				{
					detail.append(stringResources.getString(R.string.booking_seat_format, SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats)));
				}
			}
		}

		// Either way the fee follows a blank line: after a screen or seat line "\n" plus "\n* " is
		// added, and otherwise the text already ends in "\n", so only "\n* " is needed.
		if (mBooking.bookingFeeCents > 0)
		{
			if (appended)
			{
				detail.append("\n");
			}
			detail.append("\n* ");
			Cinema cinema = mBooking.cinema;
			// A booking with no cinema passes a null id to the currency formatter.
			detail.append(stringResources.getString(R.string.order_total_booking_fee,
					currencyDisplayFormatting.formatCurrency(cinema != null ? cinema.getId() : null, mBooking.bookingFeeCents)));
		}

		return detail.toString();
	}

	@Override
	public String getFilmTitle(Film film)
	{
		// Unlike getFilmDetail, this reads get(0) directly and needs at least one session.
		Session session = mBooking.sessions.get(0);
		StringBuilder ticketTypes = new StringBuilder();
		for (BookingTicket ticket : session.getTickets())
		{
			int count = ticket.getQuantity();
			// Tickets with a quantity of zero are skipped, so the separator falls only between
			// listed types; for example, 2 adult, 0 child and 1 senior give two entries and one
			// separator.
			if (count == 0)
			{
				continue;
			}
			if (ticketTypes.length() > 0)
			{
				ticketTypes.append(stringResources.getString(R.string.booking_ticket_separator));
			}

			ticketTypes.append(stringResources.getString(R.string.booking_ticket_count, count, ticket.getDescription()));
		}

		return ticketTypes.toString();

	}

	@Override
	public int getMaxLines()
	{
		return 0;
	}
}
