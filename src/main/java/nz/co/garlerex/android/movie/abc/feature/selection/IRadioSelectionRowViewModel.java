/*
 * Contract for a radio row around a target value, with the same selected, enabled, event and tap
 * members as the checkbox row, plus the unavailable-row members.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import io.reactivex.Observable;

public interface IRadioSelectionRowViewModel<T> extends IDetailRowViewModel, IDetailRowUnavailableViewModel {
    Observable getDecrementEvent();

    ObservableBoolean getEnabled();

    Observable getIncrementEvent();

    ObservableBoolean getSelected();

    T getTarget();

    void onTap();

    
}
