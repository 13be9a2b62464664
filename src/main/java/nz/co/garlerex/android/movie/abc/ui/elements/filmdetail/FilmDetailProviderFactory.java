/*
 * Maps a FilmDetailProviderType to the FilmDetailProvider used to build a film's title and detail
 * text. Every type except the booking type returns the same injected instance on each call, and
 * those providers read the OrderState when asked, so their output tracks the current order. The
 * booking provider is built fresh for each call from the Booking and currency formatter in a
 * BookingInfoDetailProviderArguments, together with the factory's own context provider and string
 * resources.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class FilmDetailProviderFactory
{
	private final TicketSessionDetailProvider ticketSessionDetailProvider;
	private final CinemaDetailProvider cinemaDetailProvider;
	private final DateDetailProvider dateDetailProvider;
	private final GenreDetailProvider genreDetailProvider;
	private final SessionTimeDetailProvider sessionTimeDetailProvider;
	private final SynopsisDetailProvider synopsisDetailProvider;
	private final DefaultDetailProvider defaultDetailProvider;
	private final IContextProvider contextProvider;
	private final StringResources stringResources;

	@Inject
	public FilmDetailProviderFactory(
			TicketSessionDetailProvider ticketSessionDetailProvider,
			CinemaDetailProvider cinemaDetailProvider,
			DateDetailProvider dateDetailProvider,
			GenreDetailProvider genreDetailProvider,
			SessionTimeDetailProvider sessionTimeDetailProvider,
			SynopsisDetailProvider synopsisDetailProvider,
			DefaultDetailProvider defaultDetailProvider,
			IContextProvider contextProvider,
			StringResources stringResources)
	{

		this.ticketSessionDetailProvider = ticketSessionDetailProvider;
		this.cinemaDetailProvider = cinemaDetailProvider;
		this.dateDetailProvider = dateDetailProvider;
		this.genreDetailProvider = genreDetailProvider;
		this.sessionTimeDetailProvider = sessionTimeDetailProvider;
		this.synopsisDetailProvider = synopsisDetailProvider;
		this.defaultDetailProvider = defaultDetailProvider;
		this.contextProvider = contextProvider;
		this.stringResources = stringResources;
	}

	public FilmDetailProvider getFilmDetailProvider(DetailProviderArguments detailProviderArguments)
	{

		switch (detailProviderArguments.filmDetailProviderType)
		{
			case TicketSessionDetailProvider:
				return ticketSessionDetailProvider;
			case BookingInfoDetailProvider:
				// A booking type passed in plain DetailProviderArguments carries no Booking, so it
				// fails fast with IllegalStateException.
				if (!(detailProviderArguments instanceof BookingInfoDetailProviderArguments))
				{
					throw new IllegalStateException("Must use BookingInfoDetailProviderArguments to get instance of BookingInfoDetailProvider");
				}
				final BookingInfoDetailProviderArguments arguments = (BookingInfoDetailProviderArguments) detailProviderArguments;
				return new BookingInfoDetailProvider(arguments.Booking, contextProvider, arguments.CurrencyDisplayFormatting, stringResources);
			case CinemaDetailProvider:
				return cinemaDetailProvider;
			case DateDetailProvider:
				return dateDetailProvider;
			case GenreDetailProvider:
				return genreDetailProvider;
			case SessionTimeDetailProvider:
				return sessionTimeDetailProvider;
			case SynopsisDetailProvider:
				return synopsisDetailProvider;
			// The default type and any case without its own branch go to the default provider; a
			// null type throws NullPointerException at the switch instead.
			case DefaultDetailProvider:
			default:
				return defaultDetailProvider;
		}
	}

	public enum FilmDetailProviderType
	{
		TicketSessionDetailProvider,
		BookingInfoDetailProvider,
		CinemaDetailProvider,
		DateDetailProvider,
		DefaultDetailProvider,
		GenreDetailProvider,
		SessionTimeDetailProvider,
		SynopsisDetailProvider
	}
}
