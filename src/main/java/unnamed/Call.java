/*
 * Runs the held query on the DAO's database and maps each row's id and name columns into a
 * TerritoryEntity, in cursor order. The cursor is closed and the query released whether reading
 * succeeds or throws.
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
 * Runs a query on the territories table and reads every row it returns.
 */
public final class Call implements Callable<List<TerritoryEntity>> {
    public final int kind;
    private final TerritoryDaoImpl dao;
    private final RoomSQLiteQuery query;

    public Call(int kind, TerritoryDaoImpl dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<TerritoryEntity> call() {
        // Passes no cancellation signal. The false flag leaves the cursor as returned rather than
        // copying it into memory first.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Columns are looked up by name once. A query lacking id or name throws here, before
            // any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Sized from the row count so the list does not regrow.
            List<TerritoryEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new TerritoryEntity(cursor.getString(idColumn), cursor.getString(nameColumn)));
            }
            return rows;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's shared pool, so this Callable must run at most
            // once.
            query.release();
        }
    }
}
