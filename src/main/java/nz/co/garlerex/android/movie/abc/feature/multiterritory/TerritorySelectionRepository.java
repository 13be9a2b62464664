package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import unnamed.FilmDetailsModel2;

/**
 * Selected territory id, both as a stream of optionals and as a synchronous read.
 */
public interface TerritorySelectionRepository {

    FilmDetailsModel2 getSelectedTerritoryId();

    String getSelectedTerritoryIdSync();

    void saveTerritory(String id);

}
