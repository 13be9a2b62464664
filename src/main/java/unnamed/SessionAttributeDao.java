package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the sessionAttributes table of the app database.
 */
public abstract class SessionAttributeDao {

    public final RoomDatabase database;

    protected SessionAttributeDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
