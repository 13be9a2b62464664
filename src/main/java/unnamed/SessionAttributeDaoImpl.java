/*
 * Concrete session attribute access object; its constructor passes the database to the base.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class SessionAttributeDaoImpl extends SessionAttributeDao {

    public SessionAttributeDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
