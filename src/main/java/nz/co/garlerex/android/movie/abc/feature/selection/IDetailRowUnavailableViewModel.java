package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public interface IDetailRowUnavailableViewModel {
    /**
     * The id of the concession item, modifier or package alternate that the row stands for, or null.
     */
    String getConcessionItemId();

    ObservableField<String> getUnavailableMessage();

    ObservableBoolean isUnavailable();
}
