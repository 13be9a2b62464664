/*
 * Holds the database and an insert adapter for territorySettings that binds the territory id and
 * then its settings text into one INSERT OR REPLACE.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Statements on the territorySettings table. Settings stored again for a territory replace its row.
 */
public final class TerritorySettingDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TerritorySettingEntity> insertionAdapter;

    public TerritorySettingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TerritorySettingEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `territorySettings` (`id`,`settings`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TerritorySettingEntity entity) {
                statement.bindString(1, entity.id);
                // bindString takes no null, matching the NOT NULL columns, so both id and settings
                // must be set before insert.
                statement.bindString(2, entity.settings);
            }
        };
    }
}
