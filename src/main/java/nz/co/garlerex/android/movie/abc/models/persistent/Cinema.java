package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cinema row of the first booking tables.
 */
@DatabaseTable
public class Cinema {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;
}
