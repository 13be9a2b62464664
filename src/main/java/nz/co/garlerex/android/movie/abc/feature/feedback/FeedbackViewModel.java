/*
 * Data-binding contract for the feedback form: observable input fields with validation, their
 * error texts, the option list, submit state, device details, and Rx streams for submit outcomes
 * and dismissal; submit starts sending.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import io.reactivex.Observable;

public interface FeedbackViewModel {

    ObservableBoolean getSubmitInProgress();

    ValidatedObservableField<String> getEmail();

    /**
     * Index into the feedback option entries list, wrapped with validation.
     */
    ValidatedObservableField<Integer> getSelectedFeedbackOptionIndex();

    ObservableList<String> getFeedbackOptionEntries();

    ObservableBoolean getFeedbackOptionsEmpty();

    ValidatedObservableField<String> getMessage();

    ObservableField<String> getEmailError();

    ObservableField<String> getMessageError();

    ObservableField<String> getFeedbackOptionError();

    ObservableField<String> getButtonMessage();

    ObservableBoolean getSubmitEnabled();

    ObservableField<String> getAppVersion();

    ObservableField<String> getAndroidVersion();

    ObservableField<String> getDeviceModel();

    ObservableInt getMainMenuVisibility();

    Observable getSubmitSuccess();

    Observable getDismissForm();

    /**
     * Unlike the other two streams, this one is typed and carries a String per emission.
     */
    Observable<String> getSubmitFailed();

    void submit();
}
