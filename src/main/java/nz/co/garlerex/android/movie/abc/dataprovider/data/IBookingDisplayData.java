package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Which booking the booking screens are to show, and which one is on screen now.
 */
public interface IBookingDisplayData {

    String getSelectedBookingId();

    void setSelectedBookingId(String bookingId);

    /**
     * Selects the booking; with showPaymentSuccess the next booking screen confirms the payment.
     */
    void setSelectedBookingId(String bookingId, boolean showPaymentSuccess);

    boolean shouldShowPaymentSuccess();

    String getDisplayingBookingId();

    void setDisplayingBookingId(String bookingId);
}
