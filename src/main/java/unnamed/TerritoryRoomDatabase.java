/*
 * Holds one process-wide territory database, built by Room on first request and reached by both
 * territory storages through the two DAO accessors.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's territory database: the territories and each territory's settings.
 */
public abstract class TerritoryRoomDatabase extends RoomDatabase {
    private static final String NAME = "territories.db";
    private static volatile TerritoryRoomDatabase instance;

    public abstract TerritoryDaoImpl territoryDao();

    public abstract TerritorySettingDaoImpl territorySettingDao();

    public static TerritoryRoomDatabase getInstance(Context context) {
        // Double-checked: the volatile field lets later calls skip the lock, and the inner check
        // stops two threads from building two databases.
        if (instance == null) {
            synchronized (TerritoryRoomDatabase.class) {
                if (instance == null) {
                    // The application context keeps the shared instance from holding the caller's
                    // own context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TerritoryRoomDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }
}
