package nz.co.garlerex.android.movie.abc.models;

/**
 * Where a booking's food and drink collection stands: the pick-up number once the order is
 * started, and whether its prompt was dismissed.
 */
public class BookingCollectionStatus {

    private final String bookingId;
    private final String cinemaId;
    private boolean dismissed;
    private final String pickUpNumber;

    public BookingCollectionStatus(String bookingId, String cinemaId, boolean dismissed, String pickUpNumber) {
        this.bookingId = bookingId;
        this.cinemaId = cinemaId;
        this.dismissed = dismissed;
        this.pickUpNumber = pickUpNumber;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public boolean getDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public String getPickUpNumber() {
        return pickUpNumber;
    }
}
