package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TicketDaoImpl extends TicketDao {

    public TicketDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
