/*
 * Stand-in for BaseValidator of the android-validation-komensky library (eu.inmite), which no
 * registry serves. Holds only what the app's validators and FormValidator use.
 */
package eu.inmite.android.lib.validations.form.validators;

import eu.inmite.android.lib.validations.form.annotations.AnnotationsHelper;
import eu.inmite.android.lib.validations.form.iface.IValidator;

import java.lang.annotation.Annotation;

/** Base of a field validator: the order comes from the annotation's "order" element, else 0. */
public abstract class BaseValidator<T> implements IValidator<T> {

    @Override
    public int getOrder(Annotation annotation) {
        Object order = AnnotationsHelper.getAnnotationValueWithName(annotation, "order");
        return order instanceof Integer ? (Integer) order : 0;
    }
}
