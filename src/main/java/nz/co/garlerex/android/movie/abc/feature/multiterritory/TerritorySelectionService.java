package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import io.reactivex.Observable;

/**
 * Territory choices with selection flags, plus saving a choice along with its side effects.
 */
public interface TerritorySelectionService {

    Observable getTerritoriesSelection();

    void saveTerritory(String id);

}
