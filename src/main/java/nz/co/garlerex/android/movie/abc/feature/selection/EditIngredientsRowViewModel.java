package nz.co.garlerex.android.movie.abc.feature.selection;

import unnamed.FilmDetailsModel2;

public interface EditIngredientsRowViewModel extends IDetailRowViewModel {
    /**
     * Implementations may narrow this return type; the shown one returns EventRelay.
     */
    FilmDetailsModel2 getTapEvent();

    void onTap();

}
