/*
 * Checks that UserSettingsStorage keeps only the customer details of the latest save, backed by a
 * Room in-memory database. It also checks that it emits nothing once those details are cleared.
 * setUp routes Rx io work onto the calling thread and builds the database; tearDown closes the
 * database and restores the Rx plugins.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase;
import unnamed.CustomerDetailsStorageImpl;
import unnamed.CustomerDetailsStorageModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSettingsStorageTest {

    private MobileCinemaDatabase database;
    private UserSettings userSettings;

    @Before
    public void setUp() {
        // Rx work scheduled on io now runs on the test thread, so the blocking reads below see
        // each write as soon as its call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The database is held in memory only and is discarded at close. Main-thread queries are
        // allowed because the trampoline runs every query on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MobileCinemaDatabase.class)
                .allowMainThreadQueries()
                .build();
        userSettings = new UserSettingsStorage(new CustomerDetailsStorageImpl(database.customerDao()));
    }

    @After
    public void tearDown() {
        database.close();
        // Put back the default schedulers so the override does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void customerDetailsOfTheLastOrderAreKeptAndReplaced() {
        // With nothing saved, the stream completes without emitting anything, so its list is
        // empty.
        assertTrue(userSettings.getCustomerDetail().toList().blockingGet().isEmpty());

        userSettings.setCustomerDetail(new CustomerDetailsStorageModel("Ana", "Lee", "ana@example.com", "021000"));
        // The second save replaces the first one, so the next read returns only this customer's
        // details.
        userSettings.setCustomerDetail(new CustomerDetailsStorageModel("Bo", "Ng", "bo@example.com", "021111"));

        assertEquals(new CustomerDetailsStorageModel("Bo", "Ng", "bo@example.com", "021111"),
                userSettings.getCustomerDetail().blockingFirst());

        userSettings.clearCustomerDetail();
        assertTrue(userSettings.getCustomerDetail().toList().blockingGet().isEmpty());
    }
}
