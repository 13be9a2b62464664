/*
 * Reads rows of the films table through Room's DBUtil and maps each cursor row, column by column,
 * into a FilmsRoomModel. call() picks single-row or list mode from kind. Its finally block closes
 * the cursor and releases the query on every path, including when a column read throws.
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
 * Runs one prepared query on the films table. Kind 0 reads a single row and gives null when there
 * is none; any other kind reads every matching row as a list. The query is released afterwards.
 */
public final class FilmQueryCallable implements Callable {
    private final FilmDao dao;
    private final RoomSQLiteQuery query;
    private final int kind;

    public FilmQueryCallable(FilmDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The false argument means the cursor is not copied into memory first, and null means no
        // cancellation signal is attached.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            if (this.kind == 0) {
                // moveToFirst is false on an empty result, so a missing row gives null rather than
                // an exception.
                return cursor.moveToFirst() ? readRow(cursor) : null;
            }
            // getCount only sizes the list up front. moveToNext starts before the first row, so
            // every row is visited, and an empty result gives an empty list, never null.
            List<FilmsRoomModel> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(readRow(cursor));
            }
            return rows;
        } finally {
            // Runs on a return and also when getColumnIndexOrThrow or a read throws, so the cursor
            // is not left open.
            cursor.close();
            this.query.release();
        }
    }

    /**
     * Each column name must exist in the result, or getColumnIndexOrThrow throws. The values
     * follow the order of the FilmsRoomModel constructor.
     */
    private static FilmsRoomModel readRow(Cursor cursor) {
        FilmsRoomModel row = new FilmsRoomModel(
                integer(cursor, "roomId"), text(cursor, "id"), text(cursor, "title"), text(cursor, "hoCode"),
                text(cursor, "hopk"), text(cursor, "rating"), text(cursor, "ratingDescription"), text(cursor, "websiteUrl"),
                integer(cursor, "runTime"), integer(cursor, "displaySequence"), number(cursor, "openingDate"),
                number(cursor, "advanceBookingDate"), text(cursor, "genreName"), text(cursor, "customerRatingJson"),
                text(cursor, "directorsJson"), text(cursor, "actorsJson"), text(cursor, "cinemaIdsJson"),
                text(cursor, "cinemaIdsKey"), text(cursor, "twitterTag"), text(cursor, "synopsis"), text(cursor, "trailerUrl"),
                text(cursor, "customerTrailerRatingJson"), text(cursor, "cinemaAttributeLinksJson"),
                text(cursor, "averageRating"), text(cursor, "landscapePosterUrl"), text(cursor, "landscapeFallbackUrl"),
                text(cursor, "censorRatingCdnUrlJson"), text(cursor, "regionCode"));
        return row;
    }

    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * isNull is checked first because getInt and getLong turn a NULL column into 0, which would
     * erase the difference between no value and zero.
     */
    private static Integer integer(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Long number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
