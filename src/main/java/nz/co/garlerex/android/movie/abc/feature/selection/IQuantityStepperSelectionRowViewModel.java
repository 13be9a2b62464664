/*
 * Contract for a row that steps a quantity for a target value. increment and decrement feed the
 * matching event streams, beside observable quantity, max-reached and parent-selection state, plus
 * the members of IDetailRowUnavailableViewModel.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import io.reactivex.Observable;

public interface IQuantityStepperSelectionRowViewModel<T> extends IDetailRowViewModel, IDetailRowUnavailableViewModel {
    void decrement();

    Observable getDecrementEvent();

    Observable getIncrementEvent();

    ObservableBoolean getMaxReached();

    ObservableInt getQuantity();

    T getTarget();

    void increment();

    ObservableBoolean isParentSelection();
    
}
