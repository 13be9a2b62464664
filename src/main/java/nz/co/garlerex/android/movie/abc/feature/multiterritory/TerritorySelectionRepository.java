/*
 * Contract for reading the chosen territory id as a stream or synchronously, and for saving a new
 * choice.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import nz.co.garlerex.android.movie.abc.utils.Optional;

import io.reactivex.Observable;

public interface TerritorySelectionRepository {

    Observable<Optional<String>> getSelectedTerritoryId();

    String getSelectedTerritoryIdSync();

    void saveTerritory(String id);

}
