package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the tickets table of the app database.
 */
public abstract class TicketDao {

    public final RoomDatabase database;

    protected TicketDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
