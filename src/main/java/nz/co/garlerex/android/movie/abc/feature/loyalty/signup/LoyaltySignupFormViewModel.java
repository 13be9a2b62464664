/*
 * Contract for the loyalty signup form screen. It exposes data-binding observables for loading
 * state, validity, progress, the terms checkbox and its error, and button text. It exposes Rx
 * streams for navigation, the list of form elements and the index of the first element in error.
 * It also declares commands for clicks, back, configuration, loading and showing the terms.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

import io.reactivex.Observable;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation;

public interface LoyaltySignupFormViewModel {

    ObservableField<SignupFormLoadingState> getFormState();

    ObservableBoolean getFormIsValid();

    ObservableBoolean getFormActivityInProgress();

    ObservableBoolean getTermsAndConditionsChecked();

    ObservableBoolean getShowTermsAndConditionError();

    ObservableField<String> getButtonText();

    FormHeader getHeader();

    Observable<LoyaltyLoginNavigation> getNavigation();

    Observable<List<FormElement<?>>> getFormElements();

    Observable<Integer> getFirstErrorElement();

    void onButtonClick();

    void onBack();

    void configure();

    void loadForm();

    void showTermsAndConditions();
}
