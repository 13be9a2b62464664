package nz.co.garlerex.android.movie.abc.feature.selection;

import io.reactivex.Observable;

public interface EditIngredientsRowViewModel extends IDetailRowViewModel {
    /**
     * Implementations may narrow this return type; the shown one returns PublishSubject.
     */
    Observable getTapEvent();

    void onTap();

}
