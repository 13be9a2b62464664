/*
 * Applies one schema change to a Room database. The change is chosen by the migrationStep value
 * given at construction; the start and end versions are only handed to Migration. Each step runs
 * its statements in order through execSQL. The steps act on schedules, automation_trigger_data,
 * analytics_event, events and preferences. The default branch handles every step value not listed,
 * including negative values and values above 14.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/*
 Room migration; migrationStep selects which statements are run.
 */
public final class DatabaseMigration extends Migration {

    /**
     * Values 0 to 14 each select a fixed set of statements in migrate, and any other value
     * rebuilds the preferences table.
     */
    public final int migrationStep;

    public DatabaseMigration(final int startVersion, final int endVersion, final int migrationStep) {
        super(startVersion, endVersion);
        this.migrationStep = migrationStep;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (migrationStep) {
            case 14: {
                Checks.checkNotNull(db, "db");

                // A DROP TABLE without IF EXISTS fails when the table is missing, so this step
                // needs it to exist. Every existing trigger row is lost when the table is
                // recreated.
                db.execSQL("DROP TABLE automation_trigger_data");
                db.execSQL("CREATE TABLE IF NOT EXISTS automation_trigger_data (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`triggerId` TEXT NOT NULL, " +
                        "`scheduleId` TEXT NOT NULL, " +
                        "`state` TEXT NOT NULL)");
                break;
            }
            case 13: {
                Checks.checkNotNull(db, "db");

                // Both new columns are nullable TEXT, so existing schedule rows read NULL for
                // them.
                db.execSQL("ALTER TABLE schedules ADD COLUMN triggerSessionId TEXT");
                db.execSQL("ALTER TABLE schedules ADD COLUMN associatedData TEXT");
                break;
            }
            case 12: {
                db.execSQL("ALTER TABLE schedules  ADD COLUMN productId TEXT");
                break;
            }
            case 11: {
                // SQLite requires a non-null DEFAULT when adding a NOT NULL column to a table that
                // may hold rows, so existing schedules get -1.
                db.execSQL("ALTER TABLE schedules  ADD COLUMN triggeredTime INTEGER NOT NULL DEFAULT -1");
                break;
            }
            case 10: {
                db.execSQL("ALTER TABLE schedules  ADD COLUMN messageType TEXT");
                // The two NOT NULL columns get DEFAULT 0 for the same reason, while messageType is
                // nullable.
                db.execSQL("ALTER TABLE schedules  ADD COLUMN bypassHoldoutGroups INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE schedules  ADD COLUMN newUserEvaluationDate INTEGER NOT NULL DEFAULT 0");

                break;
            }

            case 9: {
                db.execSQL("ALTER TABLE schedules  ADD COLUMN reportingContext TEXT");
                break;
            }

            case 8: {
                db.execSQL("ALTER TABLE schedules  ADD COLUMN frequencyConstraintIds TEXT");
                break;
            }

            case 7: {
                db.execSQL("ALTER TABLE schedules  ADD COLUMN campaigns TEXT");
                break;
            }
            case 6: {
                // For rows already present, the time columns read -1 and endpoint reads NULL.
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `start_time` INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `endpoint` TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `end_time` INTEGER DEFAULT -1");
                break;
            }
            case 5: {
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `is_vault` INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 4: {
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `venmo_installed` INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 3: {
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `link_type` TEXT DEFAULT NULL");
                break;
            }
            case 2: {
                db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `paypal_context_id` TEXT DEFAULT NULL");
                break;
            }
            case 1: {
                // Keeps only the lowest id for each eventId. Without this delete, creating the
                // unique index would fail on duplicate eventIds; for example, ids 3 and 7 sharing
                // one eventId leave only row 3.
                db.execSQL("DELETE FROM events WHERE id NOT IN (SELECT MIN(id) FROM events GROUP BY eventId)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_eventId` ON `events` (`eventId`)");
                break;
            }
            case 0: {
                // The table is rebuilt rather than altered. The rows are copied while _id,
                // event_id, session_id and event_size are mapped to their new names, then the old
                // table is dropped and the new one renamed. Any old row with a null event_size
                // makes the copy fail, because eventSize is NOT NULL.
                AppendHelper.execAll(db,
                        "CREATE TABLE events_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT, eventId TEXT, time TEXT, data TEXT, sessionId TEXT, eventSize INTEGER NOT NULL);",
                        "INSERT INTO events_new (id, type, eventId, time, data, sessionId, eventSize) SELECT _id, type, event_id, time, data, session_id, event_size FROM events",
                        "DROP TABLE events",
                        "ALTER TABLE events_new RENAME TO events");
                break;
            }
            default: {
                // Rebuilds preferences with _id as a TEXT primary key and copies only _id and
                // value. Duplicate _id values in the old table would make the copy fail.
                String CREATE_TABLE = "CREATE TABLE preferences_new (_id TEXT PRIMARY KEY NOT NULL, value TEXT);";
                String INSERT_DATA = "INSERT INTO preferences_new (_id, value) SELECT _id, value FROM preferences";
                String DROP_TABLE = "DROP TABLE preferences";
                String MOVE_TABLE = "ALTER TABLE preferences_new RENAME TO preferences";

                AppendHelper.execAll(db, CREATE_TABLE, INSERT_DATA, DROP_TABLE, MOVE_TABLE);
                break;
            }
        }
    }
}
