package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the TipsConfigurationsTable table of the app database.
 */
public abstract class TipsDao {

    public final RoomDatabase database;

    protected TipsDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
