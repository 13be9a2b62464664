/*
 * Clears a table through a Room shared statement built with code 5, run in a transaction. The
 * constructor binds two statement helpers to one database, and deleteAll acquires, runs and
 * releases the delete statement.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllDao implements CustomerDao {
    public final RoomDatabase database;
    public final DaoHelper helperStatement;
    public final DaoSharedStatement deleteStatement;

    public DeleteAllDao(@NonNull RoomDatabase dataBase_Impl) {
        this.database = dataBase_Impl;
        this.helperStatement = new DaoHelper(dataBase_Impl, 2);
        this.deleteStatement = new DaoSharedStatement(dataBase_Impl, 5);
    }

    public final void deleteAll() {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement clearProfilesStatement = this.deleteStatement;
        // The statement is acquired outside the try so the outer finally can hand it back to its
        // pool even when the transaction throws.
        SupportSQLiteStatement acquiredStatement = clearProfilesStatement.acquire();
        try {
            database.beginTransaction();
            try {
                acquiredStatement.executeUpdateDelete();
                // Marking success before endTransaction commits the delete; if executeUpdateDelete
                // throws, this is skipped and endTransaction rolls back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearProfilesStatement.release(acquiredStatement);
        }
    }
}
