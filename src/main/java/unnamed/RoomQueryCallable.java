/*
 * Each call resolves each column index by name once, then walks the cursor, turning SQL NULLs into
 * null fields and isPromoted into a boolean.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one prepared query on the sessionAttributes table and reads every matching row. The query
 * is released afterwards.
 */
public final class RoomQueryCallable implements Callable<List<AttributeRoomModel>> {
    private final SessionAttributeDao dao;
    private final RoomSQLiteQuery query;

    public RoomQueryCallable(SessionAttributeDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<AttributeRoomModel> call() {
        // Passes false for copying and no cancellation signal, so rows are read from the cursor as
        // the query returns it.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // If any of these columns is missing from the result, getColumnIndexOrThrow throws
            // before any row is read.
            int roomId = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
            int vistaId = CursorUtil.getColumnIndexOrThrow(cursor, "vistaId");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int shortName = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            int displayPriority = CursorUtil.getColumnIndexOrThrow(cursor, "displayPriority");
            int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int salesChannels = CursorUtil.getColumnIndexOrThrow(cursor, "salesChannels");
            int isPromoted = CursorUtil.getColumnIndexOrThrow(cursor, "isPromoted");
            // Sized to the cursor's row count; an empty result returns an empty list, never null.
            List<AttributeRoomModel> rows = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row once,
            // starting with the first.
            while (cursor.moveToNext()) {
                // isPromoted is NOT NULL in the schema, so it is read without a null check: 0
                // gives false and any other value gives true.
                rows.add(new AttributeRoomModel(
                        cursor.isNull(roomId) ? null : cursor.getInt(roomId),
                        cursor.isNull(vistaId) ? null : cursor.getString(vistaId),
                        cursor.isNull(description) ? null : cursor.getString(description),
                        cursor.isNull(shortName) ? null : cursor.getString(shortName),
                        cursor.isNull(displayPriority) ? null : cursor.getInt(displayPriority),
                        cursor.isNull(message) ? null : cursor.getString(message),
                        cursor.isNull(salesChannels) ? null : cursor.getString(salesChannels),
                        cursor.getInt(isPromoted) != 0));
            }
            return rows;
        } finally {
            // Done in finally, so the query is released and returned to the pool on both success
            // and failure.
            cursor.close();
            this.query.release();
        }
    }
}
