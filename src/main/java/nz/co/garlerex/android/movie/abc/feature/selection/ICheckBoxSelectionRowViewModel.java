package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import unnamed.FilmDetailsModel2;

public interface ICheckBoxSelectionRowViewModel<T> extends IDetailRowViewModel {
    FilmDetailsModel2 getDecrementEvent();

    ObservableBoolean getEnabled();

    FilmDetailsModel2 getIncrementEvent();

    ObservableBoolean getSelected();

    T getTarget();

    /**
     * Chooses between the increment and decrement event by the current selected value.
     */
    void onTap();
    
}
