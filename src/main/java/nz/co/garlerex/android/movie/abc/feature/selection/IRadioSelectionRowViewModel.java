package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import unnamed.FilmDetailsModel2;

public interface IRadioSelectionRowViewModel<T> extends IDetailRowViewModel, IDetailRowUnavailableViewModel {
    FilmDetailsModel2 getDecrementEvent();

    ObservableBoolean getEnabled();

    FilmDetailsModel2 getIncrementEvent();

    ObservableBoolean getSelected();

    T getTarget();

    /**
     * Picks increment or decrement by selected, like the checkbox row; no other row is touched.
     */
    void onTap();

    
}
