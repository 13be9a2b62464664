/*
 * Contract for listing territories with their selected flags and for saving a selection.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import io.reactivex.Observable;

import java.util.List;

public interface TerritorySelectionService {

    Observable<List<TerritorySelection>> getTerritoriesSelection();

    void saveTerritory(String id);

}
