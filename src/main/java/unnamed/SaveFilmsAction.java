/*
 * Replaces or extends the stored film list for one cinema selection inside a Room transaction. run
 * may first clear the key's rows, then compiles one INSERT and reuses it for every row, binding
 * each value by its type. It marks the transaction successful only after all rows are in, so a
 * failure leaves the table as it was.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * Writes film rows under one cinema selection key in a single transaction. Kind 1 first deletes
 * the rows stored under that key, so the new list replaces the old one; other kinds only add.
 * A null key stands for the all-films list and matches the rows stored with a NULL key.
 */
public final class SaveFilmsAction implements Action {
    private final String cinemaIdsKey;
    private final int kind;
    private final FilmStorageImpl storage;
    private final List<FilmsRoomModel> rows;

    public SaveFilmsAction(String cinemaIdsKey, int kind, FilmStorageImpl storage, List<FilmsRoomModel> rows) {
        this.cinemaIdsKey = cinemaIdsKey;
        this.kind = kind;
        this.storage = storage;
        this.rows = rows;
    }

    @Override
    public void run() {
        // The delete and the inserts below run inside this transaction, so they commit or roll
        // back together.
        RoomDatabase database = this.storage.filmDao.database;
        database.beginTransaction();
        try {
            if (this.kind == 1) {
                SupportSQLiteStatement delete;
                // SQL's "= ?" never matches NULL, so the all-films rows need their own IS NULL
                // statement.
                if (this.cinemaIdsKey == null) {
                    delete = database.compileStatement("DELETE FROM films WHERE cinemaIdsKey IS NULL");
                } else {
                    delete = database.compileStatement("DELETE FROM films WHERE cinemaIdsKey = ?");
                    delete.bindString(1, this.cinemaIdsKey);
                }
                try {
                    delete.executeUpdateDelete();
                } finally {
                    closeStatement(delete);
                }
            }
            // roomId is left out so that AUTOINCREMENT gives each new row its own id. These 27
            // columns match the values array below position for position.
            SupportSQLiteStatement insert = database.compileStatement("INSERT INTO films (id, title, hoCode, hopk, rating, "
                    + "ratingDescription, websiteUrl, runTime, displaySequence, openingDate, advanceBookingDate, genreName, "
                    + "customerRatingJson, directorsJson, actorsJson, cinemaIdsJson, cinemaIdsKey, twitterTag, synopsis, "
                    + "trailerUrl, customerTrailerRatingJson, cinemaAttributeLinksJson, averageRating, landscapePosterUrl, "
                    + "landscapeFallbackUrl, censorRatingCdnUrlJson, regionCode) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            try {
                for (FilmsRoomModel row : this.rows) {
                    // roomCode fills the id column; the rest follow the column list in the same
                    // order.
                    Object[] values = {row.roomCode, row.title, row.hoCode, row.hopk, row.rating, row.ratingDescription,
                            row.websiteUrl, row.runTime, row.displaySequence, row.openingDate, row.advanceBookingDate,
                            row.genreName, row.customerRatingJson, row.directorsJson, row.actorsJson, row.cinemaIdsJson,
                            row.cinemaIdsKey, row.twitterTag, row.synopsis, row.trailerUrl, row.customerTrailerRatingJson,
                            row.cinemaAttributeLinksJson, row.averageRating, row.landscapePosterUrl, row.landscapeFallbackUrl,
                            row.censorRatingCdnUrlJson, row.regionCode};
                    // The one compiled statement is reused for every row, so the previous row's
                    // bindings are cleared first.
                    insert.clearBindings();
                    // SQLite parameters count from 1, hence i + 1. Numbers go in through
                    // longValue, so an Integer runTime of 120 binds as 120; every other non-null
                    // value must be a String, or the cast throws.
                    for (int i = 0; i < values.length; i++) {
                        Object value = values[i];
                        if (value == null) {
                            insert.bindNull(i + 1);
                        } else if (value instanceof Number) {
                            insert.bindLong(i + 1, ((Number) value).longValue());
                        } else {
                            insert.bindString(i + 1, (String) value);
                        }
                    }
                    insert.executeInsert();
                }
            } finally {
                closeStatement(insert);
            }
            // Reached only when the delete and every insert succeed; if any of them throws,
            // endTransaction rolls back and, under kind 1, the old rows stay. With an empty row
            // list, kind 1 leaves the key with no films.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * An IOException from close is dropped, so closing never throws out of run.
     */
    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }
}
