package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TipsDaoImpl extends TipsDao {

    public TipsDaoImpl(@NonNull RoomDatabase database) {
        super(database);
    }
}
