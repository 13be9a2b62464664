package unnamed;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Keeps each territory's settings in the territorySettings table of the app's territory database.
 */
public final class TerritorySettingsStorageImpl implements TerritorySettingsStorage {
    public final TerritorySettingDaoImpl dao;

    @Inject
    public TerritorySettingsStorageImpl(IContextProvider contextProvider) {
        this.dao = TerritoryRoomDatabase.getInstance(contextProvider.getApplicationContext()).territorySettingDao();
    }
}
