/*
 * Stand-in for AnnotationsHelper of the android-validation-komensky library (eu.inmite), which no
 * registry serves. Holds only what the app's FormValidator uses.
 */
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class AnnotationsHelper {

    private AnnotationsHelper() {
    }

    /**
     * Returns the value of the annotation's element with the given name, or null when the
     * annotation has no such element.
     */
    public static Object getAnnotationValueWithName(Annotation annotation, String name) {
        try {
            Method element = annotation.annotationType().getMethod(name);
            element.setAccessible(true);
            return element.invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
