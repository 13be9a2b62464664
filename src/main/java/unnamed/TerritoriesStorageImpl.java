package unnamed;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Keeps the territories in the territories table of the app's territory database.
 */
public final class TerritoriesStorageImpl implements TerritoriesStorage {
    public final TerritoryDaoImpl dao;

    @Inject
    public TerritoriesStorageImpl(IContextProvider contextProvider) {
        this.dao = TerritoryRoomDatabase.getInstance(contextProvider.getApplicationContext()).territoryDao();
    }
}
