/*
 * Formats a booking's fee into one bindable text field in one of two presentations. setup first
 * records the alternate flag; when it is set, FeeService builds a fee message from the cinema id
 * and fee cents, and otherwise the fee cents are formatted as currency for the booking's cinema.
 * The field is created once in the constructor and overwritten on every setup call.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.databinding.ObservableField;

import com.google.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public final class BookingFeeViewModelImpl implements BookingFeeViewModel {
    /**
     * Holds the last value passed to setup or setAlternate; setup writes it before formatting, so
     * the flag matches the current text.
     */
    private boolean isAlternate;
    @Override
    public boolean isAlternate() {
        return this.isAlternate;
    }
    @Override
    public void setAlternate(boolean isAlternate) {
        this.isAlternate = isAlternate;
    }
    private final ObservableField<CharSequence> totalPurchasedFormatted;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    private final FeeService feeService;

    @Override
    public ObservableField<CharSequence> getTotalPurchasedFormatted() {
        return this.totalPurchasedFormatted;
    }

    @Override
    public void setup(Booking booking, boolean isAlternate) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        this.setAlternate(isAlternate);
        if (isAlternate) {
            Cinema cinema = booking.getCinema();
            // A booking without a cinema passes a null id to getFeeMessage.
            this.getTotalPurchasedFormatted().set(feeService.getFeeMessage(cinema != null ? cinema.getId() : null, booking.bookingFeeCents));
        } else {
            // The cinema object is passed as-is, including when it is null.
            this.getTotalPurchasedFormatted().set(this.currencyDisplayFormatting.formatCurrencyForCinema(booking.getCinema(), booking.bookingFeeCents));
        }
    }

    @Inject
    public BookingFeeViewModelImpl(CurrencyDisplayFormatter currencyDisplayFormatting, FeeService feeService){
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        Intrinsics.checkNotNullParameter(feeService, "feeService");
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.feeService = feeService;
        // Created here so getTotalPurchasedFormatted returns a usable field even before setup
        // runs.
        this.totalPurchasedFormatted = new ObservableField();
    }
}
