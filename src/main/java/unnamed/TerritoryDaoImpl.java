package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TerritoryDaoImpl extends TerritoryDao {

    public TerritoryDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
