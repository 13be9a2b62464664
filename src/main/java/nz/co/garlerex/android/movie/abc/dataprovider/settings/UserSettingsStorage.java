/*
 * Serves user settings from two stores. Favourite cinemas, run count and cancel-upgrade time go
 * straight to the SharedPreferencesUserSettings singleton. Customer details go to a Room table,
 * reached by casting the injected storage to CustomerDetailsStorageImpl and its dao to
 * DeleteAllDao. Customer-detail writes run as fire-and-forget Completables on the io scheduler;
 * their observers are kept in a CompositeDisposable until they end, and failures are only logged.
 * Reads return a Flowable that queries the first row when subscribed and maps it through
 * CustomerDetailMapper.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.inject.Inject;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import unnamed.CustomerDetailsForOrderRoomModel;
import unnamed.CustomerDetailMapper;
import unnamed.DeleteAllDao;
import unnamed.CustomerDetailsStorage;
import unnamed.CustomerDetailsStorageImpl;
import unnamed.CustomerDetailsStorageModel;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import timber.log.Timber;
import io.reactivex.internal.operators.flowable.FlowableMap;
import unnamed.QueryCallable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementation of the {@link UserSettings} interface backed by either the Room database storage
 * or SharedPreferences (SharedPreferencesUserSettings).
 *
 * Room storage is chosen only for customer details atm.
 */
public final class UserSettingsStorage implements UserSettings {

    private final CustomerDetailsStorage customerDetailsStorage;
    private final SharedPreferencesUserSettings preferencesUserSettings;
    /**
     * Holds the observers of customer-detail writes and clears that are still in flight; each
     * observer removes itself when its Completable ends.
     */
    private final CompositeDisposable disposables;

    @Inject
    public UserSettingsStorage(CustomerDetailsStorage customerDetailsStorage) {
        this.customerDetailsStorage = customerDetailsStorage;
        // The preferences store comes from its singleton rather than from injection, so every
        // instance of this class shares it.
        this.preferencesUserSettings = SharedPreferencesUserSettings.INSTANCE;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Replaces the stored customer detail with the given one inside a single transaction.
     */
    public void replaceCustomerDetail(CustomerDetailsStorageModel customerDetail) {
        // The injected storage must be a CustomerDetailsStorageImpl whose dao is a DeleteAllDao;
        // any other type fails here with a ClassCastException.
        CustomerDetailsStorageImpl storage = (CustomerDetailsStorageImpl) customerDetailsStorage;
        String phoneNumber = customerDetail.phoneNumber;
        String firstName = customerDetail.firstName;
        String lastName = customerDetail.lastName;
        String email = customerDetail.email;
        CustomerDetailsForOrderRoomModel entity = new CustomerDetailsForOrderRoomModel(firstName, lastName, email, phoneNumber, null, 16, null);
        DeleteAllDao dao = (DeleteAllDao) storage.dao;
        RoomDatabase database = dao.database;
        // The outer transaction makes the delete and the insert one unit. If the insert throws,
        // setTransactionSuccessful below is skipped and the outer endTransaction rolls the delete
        // back, so the old row survives.
        database.beginTransaction();
        try {
            dao.deleteAll();
            database.assertNotSuspendingTransaction();
            // This begin/end pair nests inside the outer transaction, so the insert becomes
            // durable only once the outer transaction is marked successful and ended.
            database.beginTransaction();
            try {
                dao.helperStatement.insert(entity);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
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
        // The delete runs on an io thread after subscribe, so this method returns before the rows
        // are gone and callers get no completion signal.
        Completable completable = new CompletableFromAction(
                () -> ((DeleteAllDao) ((CustomerDetailsStorageImpl) customerDetailsStorage).dao).deleteAll())
                .subscribeOn(Schedulers.io());
        CallbackCompletableObserver observer = new CallbackCompletableObserver(
                e -> Timber.w(e, "Error clearing customer details: "),
                () -> {});
        // The observer is held in disposables until it terminates, so the subscription is tracked by this instance.
        disposables.add(observer);
        // doFinally runs after completion, error or disposal; delete takes the observer out of the
        // composite without disposing it again.
        completable.doFinally(() -> disposables.delete(observer)).subscribe(observer);
    }

    @Override
    public Date getCancelUpgradeTime() {
        return preferencesUserSettings.getCancelUpgradeTime();
    }

    @Override
    public Flowable getCustomerDetail() {
        CustomerDetailsStorageImpl storage = (CustomerDetailsStorageImpl) this.customerDetailsStorage;
        DeleteAllDao dao = (DeleteAllDao) storage.dao;
        // LIMIT 1 caps the result at one row. Maybe.fromCallable treats a null result as empty, so
        // the Flowable emits zero or one item and then completes. The query runs again on each
        // subscription.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customerDetailsForOrder LIMIT 1", 0);
        Flowable source = Maybe.fromCallable(new QueryCallable(9, dao, query)).toFlowable();
        CustomerDetailMapper mapper = new CustomerDetailMapper(storage);
        return new FlowableMap(source, mapper);
    }

    @Override
    public List<String> getFavouriteCinemas() {
        return preferencesUserSettings.getFavouriteCinemas();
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
        // Writing is handed to replaceCustomerDetail on the io scheduler, so this call returns at
        // once. A failed write is only logged, and that method's rollback keeps the previous row.
        Completable completable = new CompletableFromAction(() -> replaceCustomerDetail(customerDetail))
                .subscribeOn(Schedulers.io());
        CallbackCompletableObserver observer = new CallbackCompletableObserver(
                e -> Timber.w(e, "Error setting customer details: "),
                () -> {});
        disposables.add(observer);
        completable.doFinally(() -> disposables.delete(observer)).subscribe(observer);
    }

    @Override
    public void setFavouriteCinemas(List<String> favorites) {
        preferencesUserSettings.setFavouriteCinemas(favorites);
    }
}
