package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * Shows each failed field's error message on that field.
 */
public class DefaultValidationCallback implements IValidationCallback {

    @Override
    public void validationComplete(boolean valid, List<FormValidator.ValidationFail> failedValidations) {
        for (FormValidator.ValidationFail fail : failedValidations) {
            fail.validationAccessor.handleError(fail.messageId);
        }
    }
}
