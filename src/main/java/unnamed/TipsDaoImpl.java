/*
 * Room DAO for TipsConfigurationsTable. It has a shared delete-all statement, an insertion adapter
 * that writes each StoredTipsConfiguration with its tip values stored as Gson JSON text, and a
 * reader that turns the rows of a query back into StoredTipsConfiguration objects. Writing and
 * reading share the single Gson instance. They must agree on the column names roomId, cinemaId and
 * tipValues and on the JSON form of a List of StoredTipValue.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class TipsDaoImpl extends TipsDao {

    /**
     * Gson holds no per-call state, so one static instance serves both the writer and the reader.
     */
    private static final Gson GSON = new Gson();

    public final SharedSQLiteStatement deleteAllStatement;
    public final EntityInsertionAdapter<StoredTipsConfiguration> insertionAdapter;

    public TipsDaoImpl(@NonNull RoomDatabase database) {
        super(database);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // Has no WHERE clause, so executing it clears every cinema's configuration.
                return "DELETE FROM TipsConfigurationsTable";
            }
        };
        this.insertionAdapter = new EntityInsertionAdapter<StoredTipsConfiguration>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a unique key overwrite the stored
                // one instead of failing the insert.
                return "INSERT OR REPLACE INTO `TipsConfigurationsTable` (`roomId`,`cinemaId`,`tipValues`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, StoredTipsConfiguration entity) {
                // Room's bind methods take primitives, so a null roomId has to be bound explicitly
                // as SQL NULL.
                if (entity.roomId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.roomId);
                }
                if (entity.cinemaId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.cinemaId);
                }
                // There is no null check here. Gson turns a null tipValues list into the text
                // "null", which the reader later parses back to null and then replaces with an
                // empty list.
                statement.bindString(3, GSON.toJson(entity.tipValues));
            }
        };
    }

    /**
     * Reads the rows of a query on TipsConfigurationsTable and releases the query.
     */
    public List<StoredTipsConfiguration> queryTipsConfigurations(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the query's result lacks
            // one of the three columns.
            int roomIdIndex = cursor.getColumnIndexOrThrow("roomId");
            int cinemaIdIndex = cursor.getColumnIndexOrThrow("cinemaId");
            int tipValuesIndex = cursor.getColumnIndexOrThrow("tipValues");
            List<StoredTipsConfiguration> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull is checked first because Cursor.getInt returns 0 for SQL NULL, which
                // would be indistinguishable from a real id of 0.
                Integer roomId = cursor.isNull(roomIdIndex) ? null : cursor.getInt(roomIdIndex);
                String cinemaId = cursor.isNull(cinemaIdIndex) ? null : cursor.getString(cinemaIdIndex);
                List<StoredTipValue> tipValues = cursor.isNull(tipValuesIndex) ? null
                        : GSON.fromJson(cursor.getString(tipValuesIndex), new TypeToken<List<StoredTipValue>>() { }.getType());
                // A null or "null" column becomes an empty list, so callers always get a non-null
                // tipValues.
                rows.add(new StoredTipsConfiguration(roomId, cinemaId, tipValues == null ? new ArrayList<>() : tipValues));
            }
            return rows;
        } finally {
            // The finally block closes the cursor and releases the query even when parsing throws.
            // The caller must not reuse the query after this call.
            cursor.close();
            query.release();
        }
    }
}
