package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import unnamed.FilmDetailsModel2;

public interface IQuantityStepperSelectionRowViewModel<T> extends IDetailRowViewModel, IDetailRowUnavailableViewModel {
    /**
     * increment and decrement only send events and leave getQuantity unchanged, so subscribers
     * keep the count and maxReached.
     */
    void decrement();

    FilmDetailsModel2 getDecrementEvent();

    FilmDetailsModel2 getIncrementEvent();

    ObservableBoolean getMaxReached();

    ObservableInt getQuantity();

    T getTarget();

    void increment();

    ObservableBoolean isParentSelection();
    
}
