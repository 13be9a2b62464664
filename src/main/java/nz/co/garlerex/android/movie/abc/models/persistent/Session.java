/*
 * Maps one session of a booking through ORMLite: the booking, cinema and film it belongs to, by
 * id, and its showtime.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * A session row of the first booking tables.
 */
@DatabaseTable
public class Session {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String bookingId;

    @DatabaseField
    public String cinemaId;

    @DatabaseField
    public String filmId;

    /**
     * Stored with ORMLite's DATE_TIME type for Joda DateTime values.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime showtime;
}
