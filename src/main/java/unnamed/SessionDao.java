package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the app database for session data.
 */
public abstract class SessionDao {

    public final RoomDatabase database;

    protected SessionDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
