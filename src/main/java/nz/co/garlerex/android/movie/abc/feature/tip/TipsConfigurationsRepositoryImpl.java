/*
 * Stores and reads tip configurations through the Room DAO behind TipsConfigurationsStorage.
 * Saving converts API entities to storage rows with the companion, then replaces the table
 * contents inside one outer transaction. Reading runs a select-all query when subscribed and
 * converts the rows to domain objects through TipsConfigurationsMapper, which in turn calls the
 * companion's storage-to-domain mapping. Both paths cast the storage to
 * TipsConfigurationsStorageImpl and its dao to TipsDaoImpl, so any other implementation fails with
 * ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.TipValueEntity;
import nz.co.garlerex.android.movie.mobileApi.models.TipsConfigurationEntity;

import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.observable.ObservableMap;
import unnamed.StoredTipValue;
import unnamed.StoredTipsConfiguration;
import unnamed.SwitchingCallable;
import unnamed.ActionDispatcher;
import unnamed.TipsDaoImpl;
import unnamed.TipsConfigurationsStorage;
import unnamed.TipsConfigurationsStorageImpl;

public final class TipsConfigurationsRepositoryImpl implements TipsConfigurationsRepository {
    private final TipsConfigurationsStorage storage;
    /**
     * Holds the conversions between API entities, storage rows and domain models; this class and
     * TipsConfigurationsMapper both use it.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies the cinema id and each value and default pair in order. A null cinema id is kept,
         * which makes the row the general configuration that CinemaConfigurationSelector falls
         * back to.
         */
        private final StoredTipsConfiguration mapEntityToStorageModel(TipsConfigurationEntity entity) {
            String cinemaId = entity.getCinemaId();
            Iterable entityTipValues = entity.getTipValues();
            ArrayList tipValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entityTipValues, 10));
            for (TipValueEntity tipValue : (Iterable<TipValueEntity>) entityTipValues) {
                tipValues.add(new StoredTipValue(tipValue.getValue(), tipValue.isDefault()));
            }
            // the first constructor argument is left to its default value
            return new StoredTipsConfiguration(null, cinemaId, tipValues, 1, null);
        }

        /**
         * The reverse of the storage conversion: rebuilds TipValue objects from each stored value
         * and default flag, preserving their order, and keeps a null cinema id as it is.
         */
        final TipsConfiguration mapStorageToDomainModel(StoredTipsConfiguration configuration) {
            String cinemaId = configuration.cinemaId;
            Iterable storedTipValues;
            ArrayList<TipValue> tipValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedTipValues = configuration.tipValues, 10));
            for (StoredTipValue storedTipValue : (Iterable<StoredTipValue>) storedTipValues) {
                tipValues.add(new TipValue(storedTipValue.value, storedTipValue.isDefault));
            }
            return new TipsConfiguration(cinemaId, tipValues);
        }

        private Companion() {
        }
    }

    @Inject
    public TipsConfigurationsRepositoryImpl(TipsConfigurationsStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }

    /**
     * Rejects a null function, applies it to the value and casts the result to List; the public
     * invokeTipsConfigurationsLambda forwards here.
     */
    private static final List tipsConfigurationsLambda(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(value);
    }

    public static List invokeTipsConfigurationsLambda(Function1 function, Object value) {
        return tipsConfigurationsLambda(function, value);
    }

    @Override
    public Observable getTipsConfigurations() {
        TipsDaoImpl dao = (TipsDaoImpl) ((TipsConfigurationsStorageImpl) storage).dao;
        // The 0 is the bind argument count, since this query has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TipsConfigurationsTable", 0);
        // fromCallable defers the callable until subscription, and each subscription runs it
        // again. The resulting Observable emits one list and then completes.
        Single source = Single.fromCallable(new SwitchingCallable(17, dao, query));
        Observable storedConfigurations = source.toObservable();
        // Each emitted row list becomes a list of domain configurations in the same order.
        ActionDispatcher mapper = new ActionDispatcher(TipsConfigurationsMapper.INSTANCE, 8);
        return new ObservableMap(storedConfigurations, mapper);
    }

    @Override
    public void saveTipsConfigurations(List<TipsConfigurationEntity> tipsConfigurations) {
        Intrinsics.checkNotNullParameter(tipsConfigurations, "tipsConfigurations");
        TipsConfigurationsStorage storage = this.storage;
        // All storage rows are built before the database is touched, so a conversion failure
        // leaves the table as it was.
        ArrayList storageModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tipsConfigurations, 10));
        for (TipsConfigurationEntity entity : tipsConfigurations) {
            storageModels.add(companion.mapEntityToStorageModel(entity));
        }
        TipsConfigurationsStorageImpl storageImpl = (TipsConfigurationsStorageImpl) storage;
        TipsDaoImpl dao = (TipsDaoImpl) storageImpl.dao;
        // the stored configurations are cleared before the new ones are inserted
        RoomDatabase database = dao.database;
        // Room throws here if this thread is inside a suspending transaction, where blocking calls
        // like these are not allowed.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteAllStatement = dao.deleteAllStatement;
        // The statement is released in the outer finally, so it is returned even when the
        // transaction throws. One outer transaction holds the delete and the insert, so a failed
        // insert rolls the delete back and the stored rows stay.
        database.beginTransaction();
        try {
        // The shared delete-all statement is borrowed here and must be handed back through release
        // before the insert starts.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // This begin and end pair is nested in the outer transaction. Marking it successful
            // does not commit anything; the commit happens only when the outer transaction ends
            // successfully.
            database.beginTransaction();
            try {
                // Removes every row, so configurations missing from the new list are gone rather
                // than left behind.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
        // dao.database is read again, and the insert runs in its own nested begin and end pair
        // within the outer transaction.
        RoomDatabase insertDatabase = dao.database;
        insertDatabase.assertNotSuspendingTransaction();
        insertDatabase.beginTransaction();
        try {
            // Inserts every converted row in list order; an empty input list leaves the table
            // empty after the delete.
            dao.insertionAdapter.insert(storageModels);
            insertDatabase.setTransactionSuccessful();
        } finally {
            insertDatabase.endTransaction();
        }
            // Reached only when both the delete and the insert finished without throwing; only
            // then does the outer endTransaction commit both.
            database.setTransactionSuccessful();
        } finally {
            // Runs even while an exception is propagating, so the transaction is never left open
            // on this thread.
            database.endTransaction();
        }
    }
}
