/*
 * Contract for the territory picker screen: Rx streams for the view to observe, plus two user
 * actions.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import io.reactivex.Observable;

public interface TerritorySelectionViewModel {

    Observable getDismissed();

    Observable getError();

    Observable getShowDismiss();

    Observable getTerritories();

    void save();

    void selectTerritory(String str);
}
