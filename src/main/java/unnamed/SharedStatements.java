/*
 * Bundles a Room database with statement helpers built once in the constructor: an insert helper
 * that also receives this object, and two SharedStatementHelper instances told apart by the values
 * 3 and 4.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class SharedStatements {
    public final JsonUtils lock = new JsonUtils();
    public final InsertHelperFactory insertHelper;
    public final SharedStatementHelper clearHelper;
    public final SharedStatementHelper resetHelper;
    public final RoomDatabase database;

    public SharedStatements(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertHelper = new InsertHelperFactory(this, database, 0);
        this.clearHelper = new SharedStatementHelper(database, 3);
        this.resetHelper = new SharedStatementHelper(database, 4);
    }
}
