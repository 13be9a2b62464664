package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the territories and territorySettings tables of the app database.
 */
public abstract class TerritoryDao {

    public final RoomDatabase database;

    protected TerritoryDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
