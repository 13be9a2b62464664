/*
 * Carries what the booking-info detail provider needs: the booking and a price formatter, tagged
 * through the superclass with the BookingInfoDetailProvider type so a factory can pick that
 * provider.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The booking whose details are shown, and the formatter for its prices.
 */
public class BookingInfoDetailProviderArguments extends DetailProviderArguments
{
	public final Booking Booking;
	public final CurrencyDisplayFormatter CurrencyDisplayFormatting;

	public BookingInfoDetailProviderArguments(Booking booking, CurrencyDisplayFormatter currencyDisplayFormatting)
	{
		super(FilmDetailProviderFactory.FilmDetailProviderType.BookingInfoDetailProvider);
		this.Booking = booking;
		this.CurrencyDisplayFormatting = currencyDisplayFormatting;
	}
}
