/*
 * Loads session attributes from the local Room table and falls back to the remote OData API when
 * the local query fails. Every server fetch goes through getAttributesFromServer, which writes the
 * whole response into the sessionAttributes table inside one transaction before passing it on, so
 * a fallback also refreshes the stored copy. getAttributes(true) skips the local table entirely.
 * getAttributes(false) and getAttributesForShortNames read locally first, and the latter narrows
 * server results with AttributeShortNameFilter.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import unnamed.AttributeInserter;
import unnamed.AttributeModelMapper;
import unnamed.AttributeRoomModel;
import unnamed.AttributeStorage;
import unnamed.AttributeStorageImpl;
import unnamed.ActionDispatcher;
import unnamed.SessionAttributeDao;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import unnamed.RoomQueryCallable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import io.reactivex.schedulers.Schedulers;

public final class AttributesRepositoryImpl implements AttributesRepository {
    private final AttributeStorage attributeStorage;
    private final ODataApi oDataApi;

    @Inject
    public AttributesRepositoryImpl(ODataApi oDataApi, AttributeStorage attributeStorage) {
        Intrinsics.checkNotNullParameter(oDataApi, "oDataApi");
        Intrinsics.checkNotNullParameter(attributeStorage, "attributeStorage");
        this.oDataApi = oDataApi;
        this.attributeStorage = attributeStorage;
    }

    // Static bridges to the private lambda helpers below.
    public static List invokeForShortNames(Function1 function1, Object obj) {
        return getAttributesForShortNames$lambda$0(function1, obj);
    }

    public static List invokeFromServer(Function1 function1, Object obj) {
        return getAttributesFromServer$lambda$1(function1, obj);
    }

    /**
     * Applies function1 to obj and casts the result to List. The $tmp0 check makes a null function
     * fail immediately.
     */
    private static final List getAttributesForShortNames$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (List) function1.invoke(obj);
    }

    private final Single getAttributesFromServer() {
        // Both subscription and downstream delivery use the io scheduler, so the database write in
        // the map step below runs off the main thread.
        Single subscribed = this.oDataApi.getAttributes().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        // Stores the fetched attributes in the local database and passes them on unchanged.
        final class AttributeRepositoryImpl extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                return invoke((List) obj);
            }

            public final List<AttributeStorageModel> invoke(List<AttributeStorageModel> list) {
                Intrinsics.checkNotNullParameter(list, "attributes");
                // The injected storage must be an AttributeStorageImpl; any other AttributeStorage
                // implementation fails here with a ClassCastException.
                AttributeStorageImpl storage = (AttributeStorageImpl) AttributesRepositoryImpl.this.attributeStorage;
                // collectionSizeOrDefault returns the list's size, so the room-model list is
                // presized to exactly the number of fetched attributes.
                ArrayList<AttributeRoomModel> roomModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (AttributeStorageModel model : list) {
                    roomModels.add(new AttributeRoomModel(null, model.getVistaId(), model.getDescription(), model.getShortName(),
                            model.getDisplayPriority(), model.getMessage(), model.getSalesChannels(),
                            model.isPromoted(), 1, null));
                }
                SessionAttributeDao dao = storage.dao;
                RoomDatabase database = dao.database;
                // If insertAll throws, the transaction is never marked successful and
                // endTransaction rolls it back. The exception then turns the Single into an error.
                database.beginTransaction();
                try {
                    AttributeInserter.insertAll(dao, roomModels);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The original server models are returned, not the room models, so callers get the
                // API's values unchanged.
                return list;
            }

            AttributeRepositoryImpl() {
                super(1);
            }
        }

        return new SingleMap(subscribed, new ActionDispatcher(new AttributeRepositoryImpl(), 1));
    }

    private static final List getAttributesFromServer$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (List) function1.invoke(obj);
    }

    @Override
    public Single getAttributes(boolean refresh) {
        Single errorFallbackSingle;
        // A refresh goes straight to the server and skips the local table.
        if (refresh) {
            errorFallbackSingle = getAttributesFromServer();
        } else {
            AttributeStorageImpl storage = (AttributeStorageImpl) this.attributeStorage;
            SessionAttributeDao dao = storage.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sessionAttributes", 0);
            Single stored = RxRoom.createSingle(new RoomQueryCallable(dao, query));
            ActionDispatcher mapper = new ActionDispatcher(new AttributeModelMapper(storage), 3);
            // Results mapped from the stored rows are delivered on the io scheduler, the same as
            // server results.
            Single storedAttributes = new SingleMap(stored, mapper).observeOn(Schedulers.io());
            // The server chain is built here, but SingleResumeNext subscribes to it only if the
            // stored chain signals an error.
            Single attributesFromServer = getAttributesFromServer();
            ObjectHelper.requireNonNull(attributesFromServer, "resumeSingleInCaseOfError is null");
            // justFunction returns the same server Single for any error, so every failure of the
            // local read triggers a server fetch and a cache write.
            errorFallbackSingle = new SingleResumeNext(storedAttributes, Functions.justFunction(attributesFromServer));
        }
        return errorFallbackSingle;
    }

    @Override
    public Single getAttributesForShortNames(List<String> shortNames) {
        Intrinsics.checkNotNullParameter(shortNames, "shortNames");
        AttributeStorageImpl storage = (AttributeStorageImpl) this.attributeStorage;
        SessionAttributeDao dao = storage.dao;
        StringBuilder builder = StringUtil.newStringBuilder();
        // The statement gets one placeholder for each short name. Two names produce "SELECT * FROM
        // sessionAttributes WHERE shortName IN(?,?)", with two bind arguments.
        builder.append("SELECT * FROM sessionAttributes WHERE shortName IN(");
        int size = shortNames.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        // SQLite bind indices start at 1, so the first short name binds to index 1.
        int index = 1;
        for (String shortName : shortNames) {
            // Null entries are bound as SQL NULL. Under SQL comparison rules, NULL never equals
            // any column value inside IN.
            if (shortName == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, shortName);
            }
            index++;
        }
        Single stored = RxRoom.createSingle(new RoomQueryCallable(dao, query));
        ActionDispatcher mapper = new ActionDispatcher(new AttributeModelMapper(storage), 4);
        Single storedAttributes = new SingleMap(stored, mapper).observeOn(Schedulers.io());
        // On a local error, the full server list is fetched and stored, and only then filtered to
        // the requested short names. The cache therefore gains every attribute, while the caller
        // receives the matches only.
        return new SingleResumeNext(storedAttributes, Functions.justFunction(new SingleMap(getAttributesFromServer(), new ActionDispatcher(new AttributeShortNameFilter(shortNames), 0))));
    }
}
