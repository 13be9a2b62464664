/*
 * Performs one of three writes to the schedule tables, chosen by kind: 0 upserts the list, 1
 * deletes matching schedules rows, and any other value deletes matching automation_trigger_data
 * rows. Each write runs in its own transaction on the owner's database, and each call returns
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class RoomCallable implements Callable {
    public final int kind;
    public final List ids;
    public final ScheduleDao owner;


    public RoomCallable(ScheduleDao owner, List ids, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ScheduleDao dao = this.owner;
                RoomDatabase database = dao.database;
                RoomDatabase transactionDatabase = dao.database;
                database.beginTransaction();
                // The transaction is marked successful only after upsert returns, so an exception
                // reaches endTransaction without that mark.
                try {
                    dao.upsertionAdapter.upsert(this.ids);
                    transactionDatabase.setTransactionSuccessful();
                } finally {
                    transactionDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM schedules WHERE (scheduleId IN (");
                List scheduleIds = this.ids;
                // One placeholder per id, so three ids give "scheduleId IN (?,?,?)".
                StringUtil.appendPlaceholders(builder, scheduleIds.size());
                String sql = builder.append("))").toString();
                ScheduleDao dao = this.owner;
                // The statement is compiled before the transaction begins and only executed inside
                // it.
                SupportSQLiteStatement statement = dao.database.compileStatement(sql);
                // SQLite parameter indices start at 1, so the n-th id binds to index n.
                int index = 1;
                for (String scheduleId : (List<String>) scheduleIds) {
                    // A null id binds SQL NULL, which no scheduleId equals under IN, so that slot
                    // matches no row.
                    if (scheduleId == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, scheduleId);
                    }

                    ++index;
                }

                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // The affected-row count is discarded, so deleting no rows is not an error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same steps as kind 1 against automation_trigger_data, with one fewer pair of
                // parentheses in the SQL.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM automation_trigger_data WHERE scheduleId IN (");
                List scheduleIds = this.ids;
                StringUtil.appendPlaceholders(builder, scheduleIds.size());
                String sql = builder.append(")").toString();
                ScheduleDao dao = this.owner;
                SupportSQLiteStatement statement = dao.database.compileStatement(sql);
                int index = 1;
                for (String scheduleId : (List<String>) scheduleIds) {
                    if (scheduleId == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, scheduleId);
                    }

                    ++index;
                }

                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
