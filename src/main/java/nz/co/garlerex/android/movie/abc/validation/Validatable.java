package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * A form that FormValidator can check: it hands out one accessor per field to validate.
 */
public interface Validatable {

    List<ValidationAccessor> getValidationAccessors();
}
