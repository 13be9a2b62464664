/*
 * Implements the ticket writes with Room statements built once in the constructor: an insert
 * adapter, a delete-by-id adapter and two shared DELETE statements. List writes handle each row
 * inside one transaction, so a list is stored or removed as a whole. The two DELETE statements go
 * through runStatement, which borrows the shared statement, binds the optional argument and runs
 * it in a transaction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class TicketDaoImpl extends TicketDao {

    public final EntityInsertionAdapter<TicketRoomModel> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<TicketRoomModel> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteForOrderStatement;

    public TicketDaoImpl(@NonNull RoomDatabase database) {
        super(database);
        this.insertionAdapter = new EntityInsertionAdapter<TicketRoomModel>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // OR REPLACE: a row that breaks a uniqueness constraint is replaced instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `tickets` (`id`,`ticketTypeId`,`priceCents`,`barcode`,`dealDefinitionId`,`orderId`,`pin`,`amountSavedCents`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, TicketRoomModel entity) {
                // id, ticketTypeId and orderId go through bindString and must not be null.
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.ticketTypeId);
                statement.bindLong(3, entity.priceCents);
                // barcode, dealDefinitionId and pin may be null; bindText turns null into SQL
                // NULL, since bindString rejects null.
                bindText(statement, 4, entity.barcode);
                bindText(statement, 5, entity.dealDefinitionId);
                statement.bindString(6, entity.orderId);
                bindText(statement, 7, entity.pin);
                // amountSavedCents is boxed; a null value is stored as NULL rather than unboxed,
                // which would throw.
                if (entity.amountSavedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.amountSavedCents);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TicketRoomModel>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // Only the id is bound, so the other fields of a passed ticket play no part in
                // choosing the row.
                return "DELETE FROM `tickets` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, TicketRoomModel entity) {
                statement.bindString(1, entity.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            protected String createQuery() {
                return "DELETE FROM tickets";
            }
        };
        this.deleteForOrderStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            protected String createQuery() {
                return "DELETE FROM tickets WHERE orderId = ?";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(List<TicketRoomModel> tickets) {
        // Room's check throws if this thread carries a suspending transaction's context without
        // being inside that transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Inserts each ticket in list order; an exception skips setTransactionSuccessful, so
            // endTransaction rolls back every row of this call.
            insertionAdapter.insert(tickets);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(List<TicketRoomModel> tickets) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the delete once per ticket; a ticket with no matching id changes nothing.
            deletionAdapter.handleMultiple(tickets);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        runStatement(deleteAllStatement, null);
    }

    @Override
    public void deleteForOrder(String orderId) {
        runStatement(deleteForOrderStatement, orderId);
    }

    private void runStatement(SharedSQLiteStatement shared, String argument) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        // deleteAll passes null because its statement has no parameter; deleteForOrder binds the
        // order id as parameter 1.
        if (argument != null) {
            statement.bindString(1, argument);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Hands the statement back to its SharedSQLiteStatement so that later calls can reuse
            // it.
            shared.release(statement);
        }
    }
}
