package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import unnamed.FilmDetailsModel2;

/**
 * Territory choices with selection flags, plus saving a choice along with its side effects.
 */
public interface TerritorySelectionService {

    FilmDetailsModel2 getTerritoriesSelection();

    void saveTerritory(String id);

}
