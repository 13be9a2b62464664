/*
 * Contract for a checkbox row around a target value: observable selected and enabled flags, plus
 * the increment and decrement streams that onTap feeds.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import io.reactivex.Observable;

public interface ICheckBoxSelectionRowViewModel<T> extends IDetailRowViewModel {
    Observable getDecrementEvent();

    ObservableBoolean getEnabled();

    Observable getIncrementEvent();

    ObservableBoolean getSelected();

    T getTarget();

    void onTap();
    
}
