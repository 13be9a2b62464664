package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import unnamed.FilmDetailsModel2;

/**
 * State and actions for the loyalty signup form. The observable getters let a bound layout refresh
 * as values change.
 */
public interface LoyaltySignupFormViewModel {

    ObservableField<SignupFormLoadingState> getFormState();

    ObservableBoolean getFormIsValid();

    ObservableBoolean getFormActivityInProgress();

    ObservableBoolean getTermsAndConditionsChecked();

    ObservableBoolean getShowTermsAndConditionError();

    ObservableField<String> getButtonText();

    FormHeader getHeader();

    FilmDetailsModel2 getNavigation();

    FilmDetailsModel2 getFormElements();

    /**
     * The element to point the user at when the form has errors.
     */
    FilmDetailsModel2 getFirstErrorElement();

    void onButtonClick();

    void onBack();

    void configure();

    void loadForm();

    void showTermsAndConditions();
}
