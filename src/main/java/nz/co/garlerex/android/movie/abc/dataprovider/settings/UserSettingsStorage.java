package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.inject.Inject;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ConsumerObserver;
import unnamed.CustomerDetailEntity;
import unnamed.CustomerDetailMapper;
import unnamed.CustomerDetailsDao;
import unnamed.CustomerDetailsStorage;
import unnamed.CustomerDetailsStorageImpl;
import unnamed.CustomerDetailsStorageModel;
import io.reactivex.Flowable;
import unnamed.Logger2;
import io.reactivex.internal.operators.flowable.FlowableMap;
import unnamed.QueryCallable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;
import unnamed.SwitchingCallback2;

/**
 * Implementation of the {@link UserSettings} interface backed by either the Room database storage
 * or SharedPreferences (SharedPreferencesUserSettings).
 *
 * Room storage is chosen only for customer details atm.
 */
public final class UserSettingsStorage implements UserSettings {

    /**
     * Customer details go to Room through customerDetailsStorage; every other setting is delegated
     * to the SharedPreferences singleton.
     */
    private final CustomerDetailsStorage customerDetailsStorage;
    private final SharedPreferencesUserSettings preferencesUserSettings;
    private final CompositeDisposable disposables;

    @Inject
    public UserSettingsStorage(CustomerDetailsStorage customerDetailsStorage) {
        this.customerDetailsStorage = customerDetailsStorage;
        this.preferencesUserSettings = SharedPreferencesUserSettings.INSTANCE;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Replaces the stored customer detail with the given one inside a single transaction.
     */
    private void replaceCustomerDetail(CustomerDetailsStorageModel customerDetail) {
        // The injected CustomerDetailsStorage must be a CustomerDetailsStorageImpl, or this cast
        // throws ClassCastException.
        CustomerDetailsStorageImpl storage = (CustomerDetailsStorageImpl) customerDetailsStorage;
        String phoneNumber = customerDetail.phoneNumber;
        String firstName = customerDetail.firstName;
        String lastName = customerDetail.lastName;
        String email = customerDetail.email;
        CustomerDetailEntity entity = new CustomerDetailEntity(firstName, lastName, email, phoneNumber, null, 16, null);
        CustomerDetailsDao dao = (CustomerDetailsDao) storage.dao;
        RoomDatabase database = dao.database;
        // The outer transaction makes delete-then-insert atomic. If the insert throws, the finally
        // blocks end without setTransactionSuccessful, so the deleteAll is rolled back too and the
        // previous row survives.
        database.beginTransaction();
        try {
            dao.deleteAll();
            database.assertNotSuspendingTransaction();
            // This nested begin joins the outer transaction. Nothing is committed until the outer
            // endTransaction.
            database.beginTransaction();
            try {
                dao.insertionAdapter.insert(entity);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // This is reached only after the inner insert succeeded, so the replace commits only
            // as a whole.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addFavorite(String cinemaId) {
        preferencesUserSettings.addFavorite(cinemaId);
    }

    @Override
    public void clearCustomerDetail() {
        CompositeDisposable disposables = this.disposables;
        // The delete runs on the IO scheduler and this method returns before it finishes. A
        // failure is only logged and never reaches the caller.
        Completable completable = new CompletableFromAction(
                () -> ((CustomerDetailsDao) ((CustomerDetailsStorageImpl) customerDetailsStorage).dao).deleteAll())
                .subscribeOn(Schedulers.io());
        ConsumerObserver observer = new ConsumerObserver(
                e -> Logger2.warn("Error clearing customer details: ", e),
                () -> {});
        completable.subscribe(observer);
        // The observer is held in disposables so the subscription is tracked by this instance.
        disposables.add(observer);
    }

    @Override
    public Date getCancelUpgradeTime() {
        Date result = preferencesUserSettings.getCancelUpgradeTime();
        return result;
    }

    @Override
    public Flowable getCustomerDetail() {
        CustomerDetailsStorageImpl storage = (CustomerDetailsStorageImpl) this.customerDetailsStorage;
        CustomerDetailsDao dao = (CustomerDetailsDao) storage.dao;
        // Only the first row is read. replaceCustomerDetail keeps at most one row by deleting all
        // rows before inserting.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customerDetailsForOrder LIMIT 1", 0);
        Flowable source = Flowable.fromCallable(new QueryCallable(9, dao, query));
        SwitchingCallback2 mapper = new SwitchingCallback2(new CustomerDetailMapper(storage), 1);
        return new FlowableMap(source, mapper);
    }

    @Override
    public List<String> getFavouriteCinemas() {
        List<String> result = preferencesUserSettings.getFavouriteCinemas();
        return result;
    }

    @Override
    public int getRunCount() {
        return preferencesUserSettings.getRunCount();
    }

    @Override
    public void removeFavorite(String cinemaId) {
        preferencesUserSettings.removeFavorite(cinemaId);
    }

    @Override
    public void setCustomerDetail(CustomerDetailsStorageModel customerDetail) {
        CompositeDisposable disposables = this.disposables;
        // The write is asynchronous. A getCustomerDetail issued straight after this call can still
        // see the previous row. Errors are logged, not thrown.
        Completable completable = new CompletableFromAction(() -> replaceCustomerDetail(customerDetail))
                .subscribeOn(Schedulers.io());
        ConsumerObserver observer = new ConsumerObserver(
                e -> Logger2.warn("Error setting customer details: ", e),
                () -> {});
        completable.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setFavouriteCinemas(List<String> favorites) {
        preferencesUserSettings.setFavouriteCinemas(favorites);
    }
}
