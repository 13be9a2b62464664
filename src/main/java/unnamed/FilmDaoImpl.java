/*
 * Concrete films-table access that only passes its database up to FilmDao.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class FilmDaoImpl extends FilmDao {

    public FilmDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
