package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Access to the discounts table of the app database.
 */
public abstract class DiscountDao {

    public final RoomDatabase database;

    protected DiscountDao(@NonNull RoomDatabase database) {
        this.database = database;
    }
}
