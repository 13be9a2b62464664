/*
 * Checks BookingCollectionStatusStorageImpl on the app's VistaDbHelper database under Robolectric.
 * Statuses are keyed by booking id and cinema id together, an updated status is stored over the
 * old one, and removal affects only one key. A second test rebuilds the tables of an older schema
 * and runs the upgrade path before storing a status.
 */
package nz.co.garlerex.android.movie.abc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingCollectionStatusStorageImplTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own helper, which is
     * closed after the test.
     */
    private final VistaDbHelper dbHelper = new VistaDbHelper(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        dbHelper.close();
    }

    @Test
    public void statusIsKeptPerBookingAndCinemaAndUpdatedInPlace() throws Exception {
        BookingCollectionStatusStorage storage = new BookingCollectionStatusStorageImpl(dbHelper);
        storage.store(new BookingCollectionStatus("B1", "001", false, "42"));
        // The same booking at a different cinema is stored as a separate record.
        storage.store(new BookingCollectionStatus("B1", "002", false, "7"));

        BookingCollectionStatus dismissed = storage.load("B1", "001");
        dismissed.setDismissed(true);
        // Storing a loaded and changed status updates that record. The pick-up number set at the
        // first store survives the change.
        storage.store(dismissed);

        BookingCollectionStatus loaded = storage.load("B1", "001");
        assertTrue(loaded.getDismissed());
        assertEquals("42", loaded.getPickUpNumber());
        assertEquals("7", storage.load("B1", "002").getPickUpNumber());

        // Removes only the record for cinema 001; the record for 002 stays.
        storage.remove("B1", "001");
        assertNull(storage.load("B1", "001"));
        assertEquals("7", storage.load("B1", "002").getPickUpNumber());
    }

    /** A database from before version 5 upgrades; the booking detail table it creates is not altered again. */
    @Test
    public void aVersionFourDatabaseUpgradesAndStoresStatuses() throws Exception {
        // Drops the three tables so the database looks like one built before they existed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DROP TABLE bookingdetail");
        db.execSQL("DROP TABLE in_app_messages");
        db.execSQL("DROP TABLE booking_collection_statuses");
        // The upgrade is called directly from version 4 to 11 on this connection. The store below
        // can only work if those upgrade steps create the status table again.
        dbHelper.onUpgrade(db, dbHelper.getConnectionSource(), 4, 11);

        BookingCollectionStatusStorage storage = new BookingCollectionStatusStorageImpl(dbHelper);
        storage.store(new BookingCollectionStatus("B1", "001", false, "42"));
        assertEquals("42", storage.load("B1", "001").getPickUpNumber());
    }
}
