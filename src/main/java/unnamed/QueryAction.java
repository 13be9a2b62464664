/*
 * Maps the cursor's id and settings columns, read by name, into a TerritorySettingEntity. Each
 * call also releases the query the instance was built with.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs a query on the territorySettings table and reads its first row, or null when there is none.
 */
public final class QueryAction implements Callable<TerritorySettingEntity> {
    public final int kind;
    private final TerritorySettingDaoImpl dao;
    private final RoomSQLiteQuery query;

    public QueryAction(int kind, TerritorySettingDaoImpl dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public TerritorySettingEntity call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new TerritorySettingEntity(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "settings")));
        } finally {
            // Both steps run on success, on an empty result and when a column lookup throws;
            // release hands the RoomSQLiteQuery back to Room's shared pool.
            cursor.close();
            query.release();
        }
    }
}
