package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** String concatenation and database outlines of compiled code under their callers' names. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String combine(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** Runs the pragma query and tells whether the database is still inside a transaction. */
    public static boolean runPragma(SupportSQLiteDatabase database, String pragma) {
        Cursor cursor = database.query(pragma);
        cursor.close();
        return database.inTransaction();
    }
}
