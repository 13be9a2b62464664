package nz.co.garlerex.android.movie.abc.feature.settings;

import java.util.List;

import unnamed.TerritorySetting;

/**
 * Keeps the settings of each territory and applies those of the chosen one.
 */
public interface TerritorySettingRepository {

    void storeJsonTerritorySettings(List<TerritorySetting> newSettings);

    void useSettingsForTerritory(String territoryId);
}
