package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A seat row of the first booking tables.
 */
@DatabaseTable
public class Seat {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(index = true)
    public String sessionId;

    @DatabaseField
    public String seatLabel;
}
