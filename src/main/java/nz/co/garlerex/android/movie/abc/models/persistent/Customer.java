/*
 * Maps a customer's name and email, tied to a booking by its id, as an ORMLite row.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A customer row of the first booking tables.
 */
@DatabaseTable
public class Customer {

    /**
     * Assigned by the database on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * Indexed for lookup by booking.
     */
    @DatabaseField(index = true)
    public String bookingId;

    @DatabaseField
    public String name;

    @DatabaseField
    public String email;
}
