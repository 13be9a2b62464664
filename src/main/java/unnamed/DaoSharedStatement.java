/*
 * Gives Room the SQL of a shared statement chosen by kind. Only kind 5 is handled, and it deletes
 * every row of customerDetailsForOrder. Any other kind throws IllegalStateException when the query
 * is asked for.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A reusable statement; kind picks it. Kind 5 empties customerDetailsForOrder.
 */
public final class DaoSharedStatement extends SharedSQLiteStatement {

    private final int kind;

    public DaoSharedStatement(@NonNull RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        if (kind == 5) {
            return "DELETE FROM customerDetailsForOrder";
        }
        throw new IllegalStateException("No statement for kind " + kind);
    }
}
