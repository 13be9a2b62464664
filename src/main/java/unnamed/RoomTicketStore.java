/*
 * Holds a Room database together with the insert adapter and delete statement built over it, plus
 * a TicketConverters instance created for each store.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class RoomTicketStore implements TicketStore {
    public final RoomDatabase database;
    public final TicketConverters converters = new TicketConverters();
    public final RoomStatement deleteAdapter;
    public final RoomInsertAdapter insertAdapter;

    public RoomTicketStore(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomInsertAdapter(this, database, 4);
        this.deleteAdapter = new RoomStatement(database, 21);
    }
}
