/*
 * Gives Room's insertion adapter its SQL and binds one entity's fields to it. Only kind 2 is
 * handled, and both createQuery and bind throw IllegalStateException for any other kind. Because
 * the insert is OR REPLACE, a row that clashes with an existing key replaces that row.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes entity rows; kind picks the table. Kind 2 is customerDetailsForOrder.
 */
public final class DaoHelper extends EntityInsertionAdapter<Object> {

    private final int kind;

    public DaoHelper(@NonNull RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        if (kind == 2) {
            return "INSERT OR REPLACE INTO `customerDetailsForOrder` (`firstName`,`lastName`,`email`,`phoneNumber`,`roomId`) VALUES (?,?,?,?,?)";
        }
        throw new IllegalStateException("No insert for kind " + kind);
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, Object entity) {
        if (kind != 2) {
            throw new IllegalStateException("No insert for kind " + kind);
        }
        CustomerDetailsForOrderRoomModel model = (CustomerDetailsForOrderRoomModel) entity;
        bindText(statement, 1, model.firstName);
        bindText(statement, 2, model.lastName);
        bindText(statement, 3, model.email);
        bindText(statement, 4, model.phoneNumber);
        // bindLong takes a primitive, so a null roomId has to go through bindNull; unboxing it
        // would throw NullPointerException.
        if (model.roomId == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, model.roomId);
        }
    }

    /**
     * Shared by the four text columns, so a null value is written as SQL NULL rather than as text.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
