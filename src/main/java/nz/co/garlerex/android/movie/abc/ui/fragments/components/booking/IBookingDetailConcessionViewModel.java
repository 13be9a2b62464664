/*
 * Declares what a concession row of a booking's details binds to: observable text for title,
 * price, details and points, image links with a fallback, and edit state. setup takes the booking
 * together with the concessions the row shows.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

/**
 * A food and drink item of a booking's details: its name, price, options and points.
 */
public interface IBookingDetailConcessionViewModel {

    ObservableField<String> getTitle();

    String getImageUrl();

    String getFallbackImageUrl();

    ObservableField<String> getPrice();

    ObservableField<String> getDetails();

    ObservableField<String> getLoyaltyPoints();

    ObservableBoolean getEditable();

    void edit();

    ObservableBoolean getShowDetails();

    void setup(Booking booking, List<? extends BookingConcession> concessionsList);
}
