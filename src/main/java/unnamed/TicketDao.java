/*
 * Declares the ticket writes over a held database: inserting and deleting lists, clearing every
 * row, and clearing one order's rows.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Access to the tickets table of the app database.
 */
public abstract class TicketDao {

    public final RoomDatabase database;

    protected TicketDao(@NonNull RoomDatabase database) {
        this.database = database;
    }

    public abstract void insert(List<TicketRoomModel> tickets);

    public abstract void delete(List<TicketRoomModel> tickets);

    public abstract void deleteAll();

    public abstract void deleteForOrder(String orderId);
}
