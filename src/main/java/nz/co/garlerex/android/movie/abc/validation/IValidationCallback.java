package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * Hears the outcome of FormValidator.validate, with the failed fields in validator order.
 */
public interface IValidationCallback {

    void validationComplete(boolean valid, List<FormValidator.ValidationFail> failedValidations);
}
