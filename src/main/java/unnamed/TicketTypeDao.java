/*
 * Declares ticket type access over a held database: reading the rows for a prepared query and
 * writing a list of ticket types.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

/**
 * Access to the ticketTypes table of the app database.
 */
public abstract class TicketTypeDao {

    public final RoomDatabase database;

    protected TicketTypeDao(@NonNull RoomDatabase database) {
        this.database = database;
    }

    public abstract List<TicketTypeRoomModel> query(RoomSQLiteQuery query);

    public abstract void insert(List<TicketTypeRoomModel> ticketTypes);
}
