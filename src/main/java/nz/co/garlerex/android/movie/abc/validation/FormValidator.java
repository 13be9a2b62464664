/*
 * Validates a Validatable target field by field and reports failures through a callback.
 * FieldFinder supplies a map from each field's ValidationAccessor to a FieldInfo that holds that
 * field's ValidationInfo list. validate skips disabled accessors and runs each field's validators
 * in list order until one fails, so each field adds at most one ValidationFail. The failures are
 * sorted by validator order and passed to the callback as a read-only list. Every public entry
 * point is synchronized on the FormValidator class, so validating and clearing cannot overlap.
 */
package nz.co.garlerex.android.movie.abc.validation;

import eu.inmite.android.lib.validations.form.annotations.AnnotationsHelper;
import eu.inmite.android.lib.validations.form.iface.IValidator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FormValidator {

    /**
     * Calls handleError(0) on every accessor that FieldFinder returns for the target, including
     * disabled ones, which validate skips.
     */
    public static synchronized void clearErrors(Validatable target) {
        Map<ValidationAccessor, FieldInfo> fields = FieldFinder.getFieldsForTarget(target);

        for (Map.Entry<ValidationAccessor, FieldInfo> fieldEntry : fields.entrySet()) {
            fieldEntry.getKey().handleError(0);
        }
    }

    /**
     * Returns a ValidationFail for the first validator that rejects the field's value, carrying
     * the annotation's messageId and the validator's order. Returns null when every validator
     * passes or the list is empty.
     */
    private static ValidationFail performFieldValidations(Object target, FieldInfo fieldInfo, ValidationAccessor validationAccessor) {

        for (ValidationInfo validationInfo : (List<ValidationInfo>) FieldInfo.getValidationInfoList(fieldInfo)) {
            Annotation annotation = ValidationInfo.getAnnotation(validationInfo);
            boolean isFieldValid = false;
            try {
                String objectStringValue = validationAccessor.getValue(annotation);
                isFieldValid = ValidationInfo.getValidator(validationInfo).validate(annotation, objectStringValue);
            } catch (Exception ex) {
                // an exception while validating counts as an invalid field
            }

            if (!isFieldValid) {
                // Read reflectively from the annotation's messageId element and unboxed into
                // ValidationFail's int, so the annotation must supply an Integer under that name.
                Integer errorMessageResource = (Integer) AnnotationsHelper.getAnnotationValueWithName(annotation, "messageId");
                int order = ValidationInfo.getValidator(validationInfo).getOrder(annotation);
                return new ValidationFail(validationAccessor, errorMessageResource, order);
            }
        }

        return null;
    }

    public static synchronized boolean validate(Validatable target) {
        return validate(target, new DefaultValidationCallback());
    }


    /**
     * Throws IllegalArgumentException on a null target. The result is true only when no enabled
     * field failed. With no fields, or only disabled ones, it returns true and the callback gets
     * an empty list. A null callback skips both the sorting and the notification.
     */
    public static synchronized boolean validate(final Validatable target, final IValidationCallback callback) {
        if (target == null) {
            throw new IllegalArgumentException("target cannot be null");
        }

        List<ValidationFail> validationFails = new ArrayList<>();
        // Stays true until any field produces a failure.
        boolean isAddressRuleValid = true;

        Map<ValidationAccessor, FieldInfo> fieldAccessorMap = FieldFinder.getFieldsForTarget(target);

        for (Map.Entry<ValidationAccessor, FieldInfo> fieldEntry : fieldAccessorMap.entrySet()) {

            FieldInfo fieldInfo = fieldEntry.getValue();
            ValidationAccessor accessor = fieldEntry.getKey();

            if (accessor.isDisabled()) {
                continue;
            }

            ValidationFail validationFail = performFieldValidations(target, fieldInfo, accessor);
            if (validationFail != null) {
                validationFails.add(validationFail);
                isAddressRuleValid = false;
            }
        }

        if (callback != null) {
            // Collections.sort is stable, so failures with equal order keep their map iteration
            // order. Orders 3, 1, 2 come out as 1, 2, 3.
            Collections.sort(validationFails, new Comparator<ValidationFail>() {
                @Override
                public int compare(ValidationFail leftField, ValidationFail rightField) {
                    // Compares without subtracting, so orders of opposite sign cannot overflow.
                    return leftField.order < rightField.order ? -1 : (leftField.order == rightField.order ? 0 : 1);
                }
            });
            callback.validationComplete(isAddressRuleValid, Collections.unmodifiableList(validationFails));
        }

        return isAddressRuleValid;
    }


    /**
     * getValidationInfoList returns a raw List, which is why the loop above casts it.
     */
    public static class FieldInfo {
        private final List<ValidationInfo> validationInfoList;

        public FieldInfo(List<ValidationInfo> infos) {
            validationInfoList = infos;
        }

        public static List getValidationInfoList(FieldInfo fi) {
            return fi.validationInfoList;
        }
    }

    public static final class ValidationFail {
        public final ValidationAccessor validationAccessor;

        public final int messageId;

        final int order;

        private ValidationFail(ValidationAccessor validationAccessor, int messageId, int order) {
            this.validationAccessor = validationAccessor;
            this.messageId = messageId;
            this.order = order;
        }
    }

    /**
     * Pairs one validation annotation with its validator. order is computed once here from
     * validator.getOrder(annotation).
     */
    public static class ValidationInfo {
        private final Annotation annotation;
        private final IValidator validator;
        public final int order;

        public ValidationInfo(Annotation annotation, IValidator validator) {
            this.annotation = annotation;
            this.validator = validator;
            this.order = validator.getOrder(annotation);
        }

        public static Annotation getAnnotation(ValidationInfo vi) {
            return vi.annotation;
        }

        public static IValidator getValidator(ValidationInfo vi) {
            return vi.validator;
        }
    }
}
