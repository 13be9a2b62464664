/*
 * Opens and migrates the app's ORMLite-backed SQLite database. A fresh install gets all ten tables
 * from onCreate at version 11. An existing install runs onUpgrade, where each block is gated on
 * the old version so that the steps apply cumulatively and in order. Every writable open switches
 * foreign-key enforcement on.
 */
package nz.co.garlerex.android.movie.abc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nz.co.garlerex.android.movie.abc.models.persistent.Booking;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingDetail;
import nz.co.garlerex.android.movie.abc.models.persistent.Cinema;
import nz.co.garlerex.android.movie.abc.models.persistent.Customer;
import nz.co.garlerex.android.movie.abc.models.persistent.Film;
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao;
import nz.co.garlerex.android.movie.abc.models.persistent.JsonBlob;
import nz.co.garlerex.android.movie.abc.models.persistent.Seat;
import nz.co.garlerex.android.movie.abc.models.persistent.Session;

public class VistaDbHelper extends  OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "vistaMobileDatabase.db";
    /**
     * Raising this makes SQLite call onUpgrade with the installed version as oldVersion, so each
     * bump needs a matching block below.
     */
    private static final int DATABASE_VERSION = 11;

    public VistaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Table-creation errors become RuntimeExceptions, so opening fails instead of continuing
        // with a partial schema.
        try {
            TableUtils.createTable(connectionSource, Booking.class);
            TableUtils.createTable(connectionSource, Cinema.class);
            TableUtils.createTable(connectionSource, Film.class);
            TableUtils.createTable(connectionSource, Session.class);
            TableUtils.createTable(connectionSource, Seat.class);
            TableUtils.createTable(connectionSource, Customer.class);
            TableUtils.createTable(connectionSource, JsonBlob.class);
            TableUtils.createTable(connectionSource, BookingDetail.class);
            TableUtils.createTable(connectionSource, InAppMessageDao.class);
            TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // Example, upgrading from 4: the blocks for below 5, below 9 and below 10 run. The ALTER
        // blocks guarded by >= 5 are skipped, because bookingdetail was just created from the
        // current class with those columns.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsRedeemed REAL;");
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsEarned REAL;");
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsBalance REAL;");
        }
        if (oldVersion < 3) {
            try {
                TableUtils.createTable(connectionSource, JsonBlob.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if (oldVersion < 5) {
            try {
                TableUtils.createTable(connectionSource, BookingDetail.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        // The >= 5 guard avoids adding columns to a bookingdetail table created in this same
        // upgrade, which would fail as duplicate columns.
        if (oldVersion >= 5 && oldVersion < 6) {
            database.execSQL("ALTER TABLE `bookingdetail` ADD COLUMN vistaTransactionId INTEGER;");
        }
        if (oldVersion >= 5 && oldVersion < 7) {
            database.execSQL("ALTER TABLE `bookingdetail` ADD COLUMN bookingSource INTEGER;");
        }
        if(oldVersion < 9) {
            try {
                // At version 8 the in-app message table exists under its old name, so it is
                // renamed; older versions create it.
                if (oldVersion == 8) {
                    database.execSQL("ALTER TABLE inappmessagedaomodel RENAME TO in_app_messages");
                } else {
                    TableUtils.createTable(connectionSource, InAppMessageDao.class);
                }

                TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if(oldVersion < 10) {
            try {
                // Rebuilds the collection status table with the current schema, including a table
                // just created by the block above: rename it to temp, create it anew, copy the
                // rows, drop temp. SELECT * requires the old and new tables to match in column
                // count and order.
                database.execSQL("ALTER TABLE booking_collection_statuses RENAME TO booking_collection_statuses_temp");
                TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
                database.execSQL("INSERT INTO booking_collection_statuses SELECT * FROM booking_collection_statuses_temp");
                database.execSQL("DROP TABLE booking_collection_statuses_temp");
            }catch (SQLException e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        if (oldVersion >= 5 && oldVersion < 11) {
            database.execSQL("ALTER TABLE `bookingdetail` ADD COLUMN updated BOOLEAN;");
        }
    }
}
