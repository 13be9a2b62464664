/*
 * Maps one row of the booking_collection_statuses table through ORMLite: a dismissed flag and a
 * pick-up number for each booking at each cinema. The primary key has no setter of its own; the
 * booking and cinema id setters rebuild it, so both should be called before the row is saved.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether a booking's start-my-order prompt was dismissed, and the pick-up number given for it.
 * The id is made of the booking and cinema ids.
 */
@DatabaseTable(tableName = "booking_collection_statuses")
public class BookingCollectionStatusDao {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String bookingId;

    @DatabaseField
    private String cinemaId;

    @DatabaseField
    private boolean dismissed;

    @DatabaseField
    private String pickUpNumber;

    /**
     * Joins the two ids with a colon; an id not yet set shows as the text null, so bookingId "B1"
     * alone gives "B1:null".
     */
    private void updateId() {
        id = bookingId + ":" + cinemaId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
        updateId();
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
        updateId();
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

    public void setPickUpNumber(String pickUpNumber) {
        this.pickUpNumber = pickUpNumber;
    }
}
