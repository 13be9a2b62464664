/*
 * call() dispatches on id and casts dao and query to the types that id expects; only id 17 is
 * mapped, and any other id throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * Runs a database query off the calling thread: id 17 reads tip configurations.
 */
public final class SwitchingCallable implements Callable {
    public final int id;
    public final Object dao;
    public final Object query;

    public SwitchingCallable(int id, Object dao, Object query) {
        this.id = id;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        switch (this.id) {
            case 17:
                // dao must be a TipsDaoImpl and query a RoomSQLiteQuery, or the cast fails with
                // ClassCastException.
                return ((TipsDaoImpl) dao).queryTipsConfigurations((RoomSQLiteQuery) query);
            default:
                throw new IllegalStateException("Unknown query " + this.id);
        }
    }
}
