package nz.co.garlerex.android.movie.abc.validation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the fields of a form with their checks, in the order the form lists them.
 */
final class FieldFinder {

    private FieldFinder() {
    }

    static Map<ValidationAccessor, FormValidator.FieldInfo> getFieldsForTarget(Validatable target) {
        Map<ValidationAccessor, FormValidator.FieldInfo> fields = new LinkedHashMap<>();
        for (ValidationAccessor accessor : target.getValidationAccessors()) {
            fields.put(accessor, new FormValidator.FieldInfo(accessor.getValidations()));
        }
        return fields;
    }
}
