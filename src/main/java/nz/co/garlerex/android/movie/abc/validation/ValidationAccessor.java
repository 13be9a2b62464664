package nz.co.garlerex.android.movie.abc.validation;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * One field of a form, as FormValidator sees it.
 */
public interface ValidationAccessor {

    /**
     * A disabled field is neither checked nor counted.
     */
    boolean isDisabled();

    /**
     * The field's value as the validator of this annotation reads it.
     */
    String getValue(Annotation annotation);

    /**
     * Shows the error message with this string resource id on the field; 0 clears the error.
     */
    void handleError(int messageId);

    /**
     * The checks for this field, in the order they run.
     */
    List<FormValidator.ValidationInfo> getValidations();
}
