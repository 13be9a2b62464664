/*
 * Holds the booking chosen for display, whether to show a payment-success state with it, and the
 * booking currently shown. As one injected singleton, it lets one screen set a booking that
 * another reads. Each setter overwrites its value without checks.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

@Singleton
public class BookingDisplayData implements IBookingDisplayData {

    private String selectedBookingId;
    private boolean showPaymentSuccess;
    /**
     * Starts as an empty string rather than null, so the getter gives a non-null value until a
     * caller stores null.
     */
    private String displayingBookingId = "";

    @Override
    public String getSelectedBookingId() {
        return selectedBookingId;
    }

    @Override
    public void setSelectedBookingId(String bookingId) {
        // Also resets showPaymentSuccess to false, so a plain selection never keeps an earlier
        // success flag.
        setSelectedBookingId(bookingId, false);
    }

    @Override
    public void setSelectedBookingId(String bookingId, boolean showPaymentSuccess) {
        this.selectedBookingId = bookingId;
        this.showPaymentSuccess = showPaymentSuccess;
    }

    @Override
    public boolean shouldShowPaymentSuccess() {
        return showPaymentSuccess;
    }

    @Override
    public String getDisplayingBookingId() {
        return displayingBookingId;
    }

    @Override
    public void setDisplayingBookingId(String bookingId) {
        this.displayingBookingId = bookingId;
    }
}
