package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A database outline of compiled code under its callers' name. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Runs the pragma query and tells whether the database is still inside a transaction. */
    public static boolean runPragma(SupportSQLiteDatabase database, String pragma) {
        Cursor cursor = database.query(pragma);
        cursor.close();
        return database.inTransaction();
    }
}
