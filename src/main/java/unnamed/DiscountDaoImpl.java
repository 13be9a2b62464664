/*
 * A discount DAO that only passes the database on to DiscountDao.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class DiscountDaoImpl extends DiscountDao {

    public DiscountDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
