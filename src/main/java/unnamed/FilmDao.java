package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the films table of the app database.
 */
public abstract class FilmDao {

    public final RoomDatabase database;

    protected FilmDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
