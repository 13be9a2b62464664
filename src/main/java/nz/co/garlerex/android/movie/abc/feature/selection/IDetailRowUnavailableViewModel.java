package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public interface IDetailRowUnavailableViewModel {
    ObservableField<String> getUnavailableMessage();

    ObservableBoolean isUnavailable();
}
