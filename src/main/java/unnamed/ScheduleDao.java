/*
 * Room data-access object for the schedules table. The constructor wires the insert, delete,
 * update and upsert adapters to one database, and getScheduleById runs a single-parameter select
 * as a suspending query.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ScheduleDao
implements ScheduleDaoApi {
    public final RoomDatabase database;
    public final ScheduleInsertionAdapter insertionAdapter;
    public final ScheduleDeletionAdapter deletionAdapter;
    public final ScheduleUpdateAdapter updateAdapter;
    public final EntityUpsertionAdapter upsertionAdapter;
    public final JsonUtils jsonUtils = new JsonUtils();

    public ScheduleDao(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ScheduleInsertionAdapter(this, roomDatabase, 0);
        this.deletionAdapter = new ScheduleDeletionAdapter(this, roomDatabase, 0);
        this.updateAdapter = new ScheduleUpdateAdapter(roomDatabase, 1);
        new ScheduleUpdateAdapter(roomDatabase, 2);
        // The upsert adapter pairs a second insertion adapter with a second deletion adapter, both
        // built with 1 rather than the 0 used for the direct adapters.
        this.upsertionAdapter = new EntityUpsertionAdapter(new ScheduleInsertionAdapter(this, roomDatabase, 1), new ScheduleDeletionAdapter(this, roomDatabase, 1));
    }

    public final Object getScheduleById(String scheduleId, BaseContinuation continuation) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM schedules WHERE scheduleId = ?", 1);
        // Placeholders are 1-based. A null id binds SQL NULL, and since = NULL is never true, that
        // query matches no row.
        if (scheduleId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, scheduleId);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        ScheduleQueryCallable callable = new ScheduleQueryCallable(this, roomSQLiteQuery, 2);
        // Runs the callable outside a transaction and suspends the caller; cancelling the
        // coroutine fires the signal so the query can be aborted.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
}
