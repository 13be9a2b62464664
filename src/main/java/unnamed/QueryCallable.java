/*
 * Reads one customer's order details from Room behind a Callable. call accepts only kind 9 and
 * casts dao to DeleteAllDao to reach its database. It maps the first row's five columns into a
 * CustomerDetailsForOrderRoomModel, then closes the cursor and releases the query once the query
 * has run.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs a prepared Room query against a DAO's database; kind picks the query's rows. Kind 9 reads
 * the first row of customerDetailsForOrder, or null when the table is empty.
 */
public final class QueryCallable implements Callable<Object> {

    private final int kind;
    private final Object dao;
    private final RoomSQLiteQuery query;

    public QueryCallable(int kind, Object dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Any other kind throws at once, before a cursor is opened.
        if (kind != 9) {
            throw new IllegalStateException("No query for kind " + kind);
        }
        // The dao passed in must be a DeleteAllDao, or this cast throws ClassCastException.
        Cursor cursor = DBUtil.query(((DeleteAllDao) dao).database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column indices are looked up by name, so the query's column order does not matter,
            // but a missing column throws.
            int firstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int email = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int phoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int roomId = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
            // Each NULL column becomes null rather than an empty string or zero; a NULL roomId
            // gives a null Integer.
            return new CustomerDetailsForOrderRoomModel(
                    cursor.isNull(firstName) ? null : cursor.getString(firstName),
                    cursor.isNull(lastName) ? null : cursor.getString(lastName),
                    cursor.isNull(email) ? null : cursor.getString(email),
                    cursor.isNull(phoneNumber) ? null : cursor.getString(phoneNumber),
                    cursor.isNull(roomId) ? null : cursor.getInt(roomId));
        } finally {
            cursor.close();
            query.release();
        }
    }
}
