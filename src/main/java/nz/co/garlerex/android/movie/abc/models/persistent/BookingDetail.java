/*
 * Maps a booking stored as JSON text through ORMLite, next to the plain columns it is found by:
 * transaction number, loyalty member, source, an updated flag and timestamps.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * A booking kept as JSON, with the columns that bookings are looked up by.
 */
@DatabaseTable
public class BookingDetail {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public int vistaTransactionId;

    /**
     * Indexed so a member's bookings can be queried without a full scan.
     */
    @DatabaseField(index = true)
    public String loyaltyMemberId;

    @DatabaseField
    public int bookingSource;

    /**
     * LONG_STRING gives a text column, so the JSON is not held to ORMLite's default string length.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    public String jsonData;

    @DatabaseField
    public boolean updated;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime createdOn;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime modifiedOn;
}
