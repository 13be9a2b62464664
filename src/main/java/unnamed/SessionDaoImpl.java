/*
 * Concrete session access object; its constructor hands the database to the base.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class SessionDaoImpl extends SessionDao {

    public SessionDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
