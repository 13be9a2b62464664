package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import unnamed.FilmDetailsModel2;

/**
 * Contract for the territory picker: output streams, the user's pick, and save.
 */
public interface TerritorySelectionViewModel {

    FilmDetailsModel2 getDismissed();

    FilmDetailsModel2 getError();

    FilmDetailsModel2 getShowDismiss();

    FilmDetailsModel2 getTerritories();

    void save();

    void selectTerritory(String str);
}
