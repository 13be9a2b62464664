package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The booking fee row of a booking's details; the alternate form shows the fee as a message.
 */
public interface BookingFeeViewModel {

    boolean isAlternate();

    void setAlternate(boolean isAlternate);

    ObservableField<CharSequence> getTotalPurchasedFormatted();

    void setup(Booking booking, boolean isAlternate);
}
