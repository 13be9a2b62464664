package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A film row of the first booking tables.
 */
@DatabaseTable
public class Film {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String title;
}
