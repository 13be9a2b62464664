/*
 * Contract for persisting the selected territory id, which can be read as a Maybe or
 * synchronously, and cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import io.reactivex.Maybe;

public interface TerritorySelectionStorage {

    Maybe getSelectedTerritory();

    String getSelectedTerritorySync();

    void saveTerritory(String id);

    void clear();

}
