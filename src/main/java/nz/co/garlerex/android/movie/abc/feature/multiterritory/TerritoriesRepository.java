package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import java.util.List;

import unnamed.FilmDetailsModel2;

/**
 * Stores territories and exposes them as a stream that reloads after each save.
 */
public interface TerritoriesRepository {

    FilmDetailsModel2 getTerritories();

    void save(List<Territory> territories);

}
