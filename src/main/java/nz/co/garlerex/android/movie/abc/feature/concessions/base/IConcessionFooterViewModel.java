/*
 * Contract for the concession footer's bindable state (button label, enabled flag, price, saving,
 * points flag, description), plus commit and a stream of commit events.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.base;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;

public interface IConcessionFooterViewModel {

    ObservableBoolean getCanPayWithPoints();

    ObservableBoolean getCommitAllowed();
    ObservableField<String> getCommitButtonLabel();
    ObservableField<String> getDescription();
    ObservableField<String> getTotalPrice();
    ObservableField<String> getTotalSaving();
    Observable getCommitEvent();
    void commit();
}
