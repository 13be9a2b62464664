/*
 * Builds two reusable statements on the territories table over the given database: an insert
 * adapter that binds id then name, and a statement that empties the table.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Statements on the territories table. A territory saved again replaces its row.
 */
public final class TerritoryDaoImpl extends TerritoryDao {
    public final EntityInsertionAdapter<TerritoryEntity> insertAdapter;
    public final SharedSQLiteStatement clearStatement;

    public TerritoryDaoImpl(RoomDatabase database) {
        super(database);
        this.insertAdapter = new EntityInsertionAdapter<TerritoryEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `territories` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TerritoryEntity entity) {
                // bindString rejects null, so a territory needs both id and name, matching the NOT
                // NULL columns.
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.name);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // No WHERE clause: every territory row is removed.
                return "DELETE FROM territories";
            }
        };
    }
}
