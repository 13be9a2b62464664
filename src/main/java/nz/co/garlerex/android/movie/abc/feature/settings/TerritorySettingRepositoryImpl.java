/*
 * Persists territory-specific settings and applies one territory's settings to the general
 * settings store. Storing turns each setting's JSON into text and inserts all rows through the
 * Room DAO in one transaction. Applying queries the row for an id on an io thread, parses its JSON
 * back and hands it to SettingsStorage. Both methods cast the injected storage to
 * TerritorySettingsStorageImpl to reach its DAO, so any other implementation makes them throw
 * ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import timber.log.Timber;
import unnamed.QueryAction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.SubscribersKt;
import unnamed.TerritorySetting;
import unnamed.TerritorySettingDaoImpl;
import unnamed.TerritorySettingEntity;
import unnamed.TerritorySettingJson;
import unnamed.TerritorySettingsStorage;
import unnamed.TerritorySettingsStorageImpl;
import kotlin.Unit;

public final class TerritorySettingRepositoryImpl implements TerritorySettingRepository {
    private final SettingsStorage settingsStorage;
    private final TerritorySettingsStorage territorySettingsStorage;

    @Inject
    public TerritorySettingRepositoryImpl(SettingsStorage settingsStorage, TerritorySettingsStorage territorySettingsStorage) {
        Intrinsics.checkNotNullParameter(settingsStorage, "settingsStorage");
        Intrinsics.checkNotNullParameter(territorySettingsStorage, "territorySettingsStorage");
        this.settingsStorage = settingsStorage;
        this.territorySettingsStorage = territorySettingsStorage;
    }

    @Override
    public final void storeJsonTerritorySettings(List<TerritorySetting> newSettings) {
        Intrinsics.checkNotNullParameter(newSettings, "newSettings");
        // Presized to the input size; the default of 10 applies only to iterables that are not
        // collections.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newSettings, 10)); 
        for (TerritorySetting territorySetting : newSettings) {
            arrayList.add(new TerritorySettingJson(territorySetting.getTerritoryId(), territorySetting.getSettings().toString()));
        }
        TerritorySettingsStorageImpl storage = (TerritorySettingsStorageImpl) this.territorySettingsStorage;
        ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (TerritorySettingJson territorySettingJson : (ArrayList<TerritorySettingJson>) arrayList) {
            entities.add(new TerritorySettingEntity(territorySettingJson.territoryId, territorySettingJson.json));
        }
        TerritorySettingDaoImpl territorySettingDao = storage.dao;
        RoomDatabase database = territorySettingDao.database;
        // Insert all territory settings in a single transaction
        database.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so a failing insert rolls back every row of the batch.
        database.beginTransaction();
        try {
            territorySettingDao.insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void useSettingsForTerritory(String territoryId) {
        Intrinsics.checkNotNullParameter(territoryId, "territoryId");
        TerritorySettingsStorageImpl territorySettingsStorage = (TerritorySettingsStorageImpl) this.territorySettingsStorage;
        TerritorySettingDaoImpl territorySettingDao = territorySettingsStorage.dao;

        // One bound argument, and LIMIT 1 caps the result at a single row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM territorySettings WHERE id = ? LIMIT 1", 1);
        acquire.bindString(1, territoryId);
        // fromCallable runs the query only on subscription, so it executes on the io scheduler
        // chosen below.
        Flowable createFlowable = Flowable.fromCallable(
                new QueryAction(15, territorySettingDao, acquire));

        // Converts the entity back into the id and JSON text pair used for storing.
        FlowableMap mapped = new FlowableMap(createFlowable,
                (Function<TerritorySettingEntity, TerritorySettingJson>) entity -> new TerritorySettingJson(entity.id, entity.settings));

        // With a null default, the single fails instead of succeeding when the flowable ends empty
        // or emits more than one item; the error callback then only logs.
        FlowableSingleSingle singleFromFlowable = new FlowableSingleSingle(mapped, null);

        // There is no observeOn, so the store runs on the io thread. The method returns before the
        // settings are applied.
        SubscribersKt.subscribeBy(singleFromFlowable.subscribeOn(Schedulers.io()),
                error -> {
                    Timber.e(error);
                    return Unit.INSTANCE;
                },
                obj -> {
                    TerritorySettingJson territorySettingJson = (TerritorySettingJson) obj;
                    // The row keeps settings as text written with toString in
                    // storeJsonTerritorySettings, so it is parsed back into an object here.
                    JsonObject asJsonObject = new JsonParser().parse(territorySettingJson.json).getAsJsonObject();
                    settingsStorage.storeJsonSettings(asJsonObject, true);
                    return Unit.INSTANCE;
                });
    }
}
