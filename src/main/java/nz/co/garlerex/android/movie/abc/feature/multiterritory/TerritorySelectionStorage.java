package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import unnamed.SelectedTerritorySource;

/**
 * Persists the selected territory id; it can be read as a source or synchronously.
 */
public interface TerritorySelectionStorage {

    SelectedTerritorySource getSelectedTerritory();

    String getSelectedTerritorySync();

    void saveTerritory(String id);

    void clear();

}
