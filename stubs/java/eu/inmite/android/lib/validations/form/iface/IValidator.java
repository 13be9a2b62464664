/*
 * Stand-in for IValidator of the android-validation-komensky library (eu.inmite), which no registry
 * serves. Holds only what the app's validators and FormValidator use.
 */
package eu.inmite.android.lib.validations.form.iface;

import java.lang.annotation.Annotation;

/** Checks one field value against the rule that its annotation describes. */
public interface IValidator<T> {

    boolean validate(Annotation annotation, T value);

    /** Where a failure of this rule sorts among the failures of a form; lower comes first. */
    int getOrder(Annotation annotation);
}
