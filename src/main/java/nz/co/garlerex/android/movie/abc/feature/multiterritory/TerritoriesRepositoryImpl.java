/*
 * Keeps the territory list in a Room table and exposes it as a reloading stream of ResultData. A
 * BehaviorSubject of load signals drives the stream. Each signal runs a fresh SELECT over the
 * territories table, the rows pass through StorageModel into domain Territory objects, and the
 * list is wrapped with a success state. save writes the given territories in one transaction and
 * then fires a load signal, so live subscribers receive the table's new contents. Both paths cast
 * the storage to TerritoriesStorageImpl and use its dao directly, so they need that
 * implementation.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import unnamed.ActionDispatcher;
import unnamed.Call;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import kotlin.Unit;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;
import unnamed.StorageModel;
import unnamed.StorageModelConverter;
import unnamed.TerritoriesStorage;
import unnamed.TerritoriesStorageImpl;
import unnamed.TerritoryDaoImpl;
import unnamed.TerritoryEntity;
import kotlin.jvm.functions.Function1;

public final class TerritoriesRepositoryImpl implements TerritoriesRepository {

    private final TerritoriesStorage storage;

    private final Observable territories;

    /**
     * Starts with one value, so every new subscriber to territories triggers an immediate load;
     * each later onNext triggers a reload.
     */
    private final BehaviorSubject loadEvent = BehaviorSubject.createDefault(Unit.INSTANCE);

    @Inject
    public TerritoriesRepositoryImpl(TerritoriesStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
        // Every load event re-reads all territories from the database
        final Function1 loadStorage = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            TerritoriesStorageImpl territoriesStorage = (TerritoriesStorageImpl) this.getStorage();
            TerritoryDaoImpl database = territoriesStorage.dao;
            // Zero bind arguments; every row in the table is read on each load.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM territories", 0);
            Single rows = RxRoom.createSingle(new Call(14, database, query));
            StorageModelConverter toStorageModels = new StorageModelConverter(territoriesStorage);
            io.reactivex.functions.Function<List<TerritoryEntity>, List<StorageModel>> converter = toStorageModels::invoke;
            return new SingleMap(rows, converter);
        };
        // delayErrors is false, so a failing query ends the whole stream with that error instead
        // of skipping one load.
        ObservableFlatMapSingle loadSource = new ObservableFlatMapSingle(loadEvent, new ActionDispatcher(loadStorage, 4), false);
        final Function1 toDomain = (it) -> {
            List<StorageModel> storageModelList = (List<StorageModel>) it;
            Intrinsics.checkNotNullParameter(storageModelList, "storageModelList");
            ResultStateSuccess state = ResultStateSuccess.INSTANCE;
            // collectionSizeOrDefault only sizes the ArrayList: it gives the list's size for a
            // Collection, else 10.
            Collection<Territory> territoryList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storageModelList, 10));
            Iterator<StorageModel> iterator = storageModelList.iterator();
            while (iterator.hasNext()) {
                territoryList.add(this.mapToDomain(iterator.next()));
            }
            // The state is always success; an empty table yields success with an empty list.
            return new ResultData<>(state, territoryList);
        };
        this.territories = new ObservableMap(loadSource, new ActionDispatcher(toDomain, 5));
    }

    private Territory mapToDomain(StorageModel model) {
        return new Territory(model.id, model.name);
    }

    private StorageModel mapToStorage(Territory territory) {
        return new StorageModel(territory.getId(), territory.getName());
    }

    public final TerritoriesStorage getStorage() {
        return this.storage;
    }

    @Override
    public Observable getTerritories() {
        return this.territories;
    }

    @Override
    public void save(List<Territory> territories) {
        Intrinsics.checkNotNullParameter(territories, "territories");
        TerritoriesStorage territoriesStorage = this.storage;
        Iterable<Territory> source = territories;
        // Domain objects become StorageModel and then TerritoryEntity before insertion; an empty
        // list still runs an empty transaction and a reload.
        List<StorageModel> storageModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        Iterator<Territory> iterator = source.iterator();

        while(iterator.hasNext()) {
            Territory item = iterator.next();
            storageModels.add(this.mapToStorage(item));
        }

        TerritoriesStorageImpl storageImpl = (TerritoriesStorageImpl) territoriesStorage;
        List<TerritoryEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storageModels, 10));
        for (StorageModel model : storageModels) {
            entities.add(new TerritoryEntity(model.id, model.name));
        }
        TerritoryDaoImpl database = storageImpl.dao;
        RoomDatabase db = database.database;
        db.assertNotSuspendingTransaction();
        // If insert throws, the transaction ends without being marked successful, so SQLite rolls
        // it back and the reload signal below is never sent.
        db.beginTransaction();
        try {
            database.insertAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Triggers a reload so subscribers receive the saved territories
        this.loadEvent.onNext(Unit.INSTANCE);
    }
}
