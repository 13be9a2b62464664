/*
 * Contract for reading the stored territory list as a stream and for saving territories.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import java.util.List;

import io.reactivex.Observable;

public interface TerritoriesRepository {

    Observable getTerritories();

    void save(List<Territory> territories);

}
