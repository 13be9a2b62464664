/*
 * Room's concrete database for MobileCinemaDatabase: it builds the SQLite open helper and an
 * invalidation tracker over nine tables, and serves one lazily created DAO per accessor.
 * createOpenHelper wraps a RoomOpenHelper around a MobileCinemaOpenDelegate built with this
 * instance. The static helpers here expose mCallbacks, mDatabase and invalidation-tracker setup
 * from outside the class. Each DAO field is volatile, filled under the instance lock on first
 * request, and reused afterwards. clearAllTables empties every table in one transaction and then
 * checkpoints the write-ahead log or vacuums the file.
 */
package nz.co.garlerex.android.movie.libStorageRoom;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CustomerDao;
import unnamed.DeleteAllDao;
import unnamed.DiscountDao;
import unnamed.DiscountDaoImpl;
import unnamed.FilmDao;
import unnamed.FilmDaoImpl;
import unnamed.HashCombiner;
import unnamed.MobileCinemaOpenDelegate;
import unnamed.SessionAttributeDao;
import unnamed.SessionAttributeDaoImpl;
import unnamed.SessionDao;
import unnamed.SessionDaoImpl;
import unnamed.TerritoryDao;
import unnamed.TerritoryDaoImpl;
import unnamed.TicketDao;
import unnamed.TicketDaoImpl;
import unnamed.TicketTypeDao;
import unnamed.TicketTypeDaoImpl;
import unnamed.TipsDao;
import unnamed.TipsDaoImpl;

public final class MobileCinemaDatabase_Impl extends MobileCinemaDatabase {

    /**
     * The volatile write lets the unlocked read in sessionDao() see a fully constructed instance
     * once the field is non-null.
     */
    public volatile SessionDaoImpl sessionDao;

    /**
     * Declared as DeleteAllDao. customerDao() creates this type and returns it as the CustomerDao.
     */
    public volatile DeleteAllDao customerDao;

    public volatile TicketDaoImpl ticketDao;

    public volatile FilmDaoImpl filmDao;

    public volatile TerritoryDaoImpl territoryDao;

    public volatile TicketTypeDaoImpl ticketTypeDao;

    public volatile DiscountDaoImpl discountDao;

    public volatile TipsDaoImpl tipsDao;

    public volatile SessionAttributeDaoImpl sessionAttributeDao;

    // accessors that let the open delegate reach the protected database state
    public static List getCallbacksForDrop(MobileCinemaDatabase_Impl database) {
        // The drop, create and open getters all return the same mCallbacks list.
        return database.mCallbacks;
    }

    public static List getCallbacksForCreate(MobileCinemaDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static void assignDatabase(MobileCinemaDatabase_Impl database, SupportSQLiteDatabase openedDatabase) {
        // Stores the opened database in RoomDatabase's mDatabase field.
        database.mDatabase = openedDatabase;
    }

    public static List getCallbacksForOpen(MobileCinemaDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static void initInvalidationTracker(MobileCinemaDatabase_Impl database, SupportSQLiteDatabase openedDatabase) {
        // Hands the opened database to RoomDatabase's own invalidation-tracker setup.
        database.internalInitInvalidationTracker(openedDatabase);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the schema identity stored in the file against these two hash
        // strings when the database opens, and uses the delegate to create, validate or migrate
        // tables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new MobileCinemaOpenDelegate(this), "9fd8ce7948f1a489b0ccc305c5daac89", "78a97364558984bef9563cf53cbc4783");
        // Takes the file name from the configuration. For SQLite open helpers, a null name gives
        // an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // Lets the configured factory choose the SupportSQLiteOpenHelper implementation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can only watch these nine table names, which are the same tables that
        // clearAllTables empties.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sessionAttributes", "customerDetailsForOrder", "ticketTypes", "discounts", "tickets", "films", "territories", "territorySettings", "TipsConfigurationsTable");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All nine deletes share one transaction, so either every table is emptied or none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `sessionAttributes`");
            _db.execSQL("DELETE FROM `customerDetailsForOrder`");
            _db.execSQL("DELETE FROM `ticketTypes`");
            _db.execSQL("DELETE FROM `discounts`");
            _db.execSQL("DELETE FROM `tickets`");
            _db.execSQL("DELETE FROM `films`");
            _db.execSQL("DELETE FROM `territories`");
            _db.execSQL("DELETE FROM `territorySettings`");
            _db.execSQL("DELETE FROM `TipsConfigurationsTable`");
            // Without this mark, endTransaction rolls back the deletes.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is closed even when a delete throws.
            super.endTransaction();
            // When runPragma reports false for the full write-ahead-log checkpoint, VACUUM runs.
            // SQLite cannot VACUUM inside a transaction, which is why this comes after
            // endTransaction.
            if (!HashCombiner.runPragma(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the returned list is always empty.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set, matching the empty auto-migration list.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is mapped to an empty list, so no DAO needs a supplied type-converter
        // instance.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
        _typeConvertersMap.put(CustomerDao.class, Collections.emptyList());
        _typeConvertersMap.put(TipsDao.class, Collections.emptyList());
        _typeConvertersMap.put(TicketDao.class, Collections.emptyList());
        _typeConvertersMap.put(TicketTypeDao.class, Collections.emptyList());
        _typeConvertersMap.put(FilmDao.class, Collections.emptyList());
        _typeConvertersMap.put(DiscountDao.class, Collections.emptyList());
        _typeConvertersMap.put(TerritoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(SessionAttributeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SessionDao sessionDao() {
        // Once the field is set, the fast path returns it without taking the lock.
        if (sessionDao != null) {
            return sessionDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one SessionDaoImpl.
                if(sessionDao == null) {
                    sessionDao = new SessionDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return sessionDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation as sessionDao(), but the instance it builds is a
     * DeleteAllDao.
     */
    @Override
    public CustomerDao customerDao() {
        if (customerDao != null) {
            return customerDao;
        } else {
            synchronized(this) {
                if(customerDao == null) {
                    customerDao = new DeleteAllDao(MobileCinemaDatabase_Impl.this);
                }
                return customerDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one TicketDaoImpl per database instance.
     */
    @Override
    public TicketDao ticketDao() {
        if (ticketDao != null) {
            return ticketDao;
        } else {
            synchronized(this) {
                if(ticketDao == null) {
                    ticketDao = new TicketDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return ticketDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one FilmDaoImpl bound to this database.
     */
    @Override
    public FilmDao filmDao() {
        if (filmDao != null) {
            return filmDao;
        } else {
            synchronized(this) {
                if(filmDao == null) {
                    filmDao = new FilmDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return filmDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one DiscountDaoImpl bound to this
     * database.
     */
    @Override
    public DiscountDao discountDao() {
        if (discountDao != null) {
            return discountDao;
        } else {
            synchronized(this) {
                if(discountDao == null) {
                    discountDao = new DiscountDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return discountDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one TerritoryDaoImpl bound to this
     * database.
     */
    @Override
    public TerritoryDao territoryDao() {
        if (territoryDao != null) {
            return territoryDao;
        } else {
            synchronized(this) {
                if(territoryDao == null) {
                    territoryDao = new TerritoryDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return territoryDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one TicketTypeDaoImpl bound to this
     * database.
     */
    @Override
    public TicketTypeDao ticketTypeDao() {
        if (ticketTypeDao != null) {
            return ticketTypeDao;
        } else {
            synchronized(this) {
                if(ticketTypeDao == null) {
                    ticketTypeDao = new TicketTypeDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return ticketTypeDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one TipsDaoImpl bound to this database.
     */
    @Override
    public TipsDao tipsDao() {
        if (tipsDao != null) {
            return tipsDao;
        } else {
            synchronized(this) {
                if(tipsDao == null) {
                    tipsDao = new TipsDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return tipsDao;
            }
        }
    }

    /**
     * Uses the same double-checked lazy creation, giving one SessionAttributeDaoImpl bound to this
     * database.
     */
    @Override
    public SessionAttributeDao sessionAttributeDao() {
        if (sessionAttributeDao != null) {
            return sessionAttributeDao;
        } else {
            synchronized(this) {
                if(sessionAttributeDao == null) {
                    sessionAttributeDao = new SessionAttributeDaoImpl(MobileCinemaDatabase_Impl.this);
                }
                return sessionAttributeDao;
            }
        }
    }
}
