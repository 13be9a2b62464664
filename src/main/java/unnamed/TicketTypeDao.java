package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the ticketTypes table of the app database.
 */
public abstract class TicketTypeDao {

    public final RoomDatabase database;

    protected TicketTypeDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
