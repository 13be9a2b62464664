package nz.co.garlerex.android.movie.abc.feature.selection;

import io.reactivex.Observable;

public interface EditIngredientsRowViewModel extends IDetailRowViewModel {
    /**
     * Implementations may narrow this return type; the shown one returns EventRelay.
     */
    Observable getTapEvent();

    void onTap();

}
