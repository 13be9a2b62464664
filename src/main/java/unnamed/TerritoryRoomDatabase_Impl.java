/*
 * Room's concrete territory database: its open helper creates the territories and
 * territorySettings tables plus Room's master table, its invalidation tracker watches both tables,
 * and its two DAOs are built lazily, once per database instance. clearAllTables empties both
 * tables in one transaction, off the main thread.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The territory database's tables and open helper, as Room builds them from TerritoryRoomDatabase.
 */
public final class TerritoryRoomDatabase_Impl extends TerritoryRoomDatabase {
    private static final int VERSION = 1;
    /**
     * Written into room_master_table on create and passed as both the identity and the legacy
     * hash, so that on open Room can check that the stored schema is this one.
     */
    private static final String IDENTITY_HASH = "territories-v1";

    private volatile TerritoryDaoImpl territoryDao;
    private volatile TerritorySettingDaoImpl territorySettingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `territories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `territorySettings` (`id` TEXT NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the single row in which Room keeps its identity hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `territories`");
                db.execSQL("DROP TABLE IF EXISTS `territorySettings`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database and lets the invalidation tracker set up its change
                // tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers can be told only about changes to these two tables.
        return new InvalidationTracker(this, "territories", "territorySettings");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because deleting every row may block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // One transaction: if either DELETE fails, setTransactionSuccessful is skipped,
            // endTransaction rolls back, and neither table is cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `territories`");
            db.execSQL("DELETE FROM `territorySettings`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TerritoryDaoImpl territoryDao() {
        // Lazy and double-checked on this, so each database instance builds one DAO even when
        // threads race.
        if (territoryDao == null) {
            synchronized (this) {
                if (territoryDao == null) {
                    territoryDao = new TerritoryDaoImpl(this);
                }
            }
        }
        return territoryDao;
    }

    @Override
    public TerritorySettingDaoImpl territorySettingDao() {
        if (territorySettingDao == null) {
            synchronized (this) {
                if (territorySettingDao == null) {
                    territorySettingDao = new TerritorySettingDaoImpl(this);
                }
            }
        }
        return territorySettingDao;
    }
}
