package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TicketTypeDaoImpl extends TicketTypeDao {

    public TicketTypeDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
