/*
 * Compiles one INSERT OR REPLACE statement on the DAO's database. It rebinds and runs that
 * statement for each row in list order, and closes it afterwards even when an insert throws, so
 * only one statement is compiled per batch.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Inserts attribute rows into the sessionAttributes table. The caller holds the transaction.
 */
public final class AttributeInserter {
    private AttributeInserter() {
    }

    public static void insertAll(SessionAttributeDao dao, List<AttributeRoomModel> rows) {
        // With OR REPLACE, a row that clashes with an existing unique key replaces the stored row
        // instead of failing the batch.
        SupportSQLiteStatement statement = dao.database.compileStatement("INSERT OR REPLACE INTO sessionAttributes "
                + "(roomId, vistaId, description, shortName, displayPriority, message, salesChannels, isPromoted) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
        try {
            for (AttributeRoomModel row : rows) {
                // Clears the previous row's values so that none carry over to this row.
                statement.clearBindings();
                // roomId and displayPriority are boxed, so null is bound as SQL NULL rather than
                // 0.
                if (row.roomId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, row.roomId);
                }
                bindText(statement, 2, row.vistaId);
                bindText(statement, 3, row.description);
                bindText(statement, 4, row.shortName);
                if (row.displayPriority == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, row.displayPriority);
                }
                bindText(statement, 6, row.message);
                bindText(statement, 7, row.salesChannels);
                // Stored as 1 or 0, since SQLite has no boolean column type.
                statement.bindLong(8, row.isPromoted ? 1 : 0);
                statement.executeInsert();
            }
        } finally {
            try {
                // Exceptions from close are swallowed so they cannot replace an exception thrown
                // by an insert.
                statement.close();
            } catch (Exception ignored) {
                // Closing a compiled statement does not affect the inserted rows.
            }
        }
    }

    /**
     * Binds SQL NULL for null text, since bindString rejects null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
