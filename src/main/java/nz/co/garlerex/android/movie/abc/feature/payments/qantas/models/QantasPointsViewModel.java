/*
 * Contract for a screen that splits a payment between points and cash. init takes the limits, and
 * slider moves and typed points update the bound fields. submit then checks the typed points and
 * answers on one error stream or by emitting the chosen cents on getSelectedCents.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import io.reactivex.Observable;

public interface QantasPointsViewModel {
    void init(QantasPointsParams params);
    void setProgressValue(final int progress, final boolean fromUser);
    void stopSliding();
    void submit();

    ObservableField<String> getCurrentPay();
    ObservableField<String> getCurrentPoints();
    ObservableBoolean getSliderEnabled();
    ObservableInt getSliderProgress();
    ObservableBoolean getSubmitInProgress();

    Observable getPointsInvalidFormatError();

    Observable getPointsLessThanMinError();

    Observable getPointsMoreThanMaxError();

    Observable<Integer> getSelectedCents();

    Observable getStopSliding();
}
