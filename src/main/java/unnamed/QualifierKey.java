/*
 * Lookup key that pairs a type with a qualifier annotation type. of() builds the unqualified form
 * by using Unqualified as the annotation. Equality requires both classes to match, hashing
 * combines both, and toString prints just the type name when unqualified, or "@Annotation Type"
 * otherwise.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class QualifierKey {
    public final Class annotationType;
    public final Class type;

    public QualifierKey(Class<? extends Annotation> annotationType, Class<Object> type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    public static QualifierKey of(Class cls) {
        return new QualifierKey(Unqualified.class, cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact getClass comparison is equivalent to instanceof here because the class is
        // final. A null argument returns false.
        if (obj == null || QualifierKey.class != obj.getClass()) {
            return false;
        }
        QualifierKey qualifierKey = (QualifierKey) obj;
        if (this.type.equals(qualifierKey.type)) {
            return this.annotationType.equals(qualifierKey.annotationType);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // annotationHash + 31·typeHash, wrapping on int overflow. Keys that differ only by
        // qualifier still hash apart as long as the annotation hashes differ.
        return this.annotationType.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class annotationType = this.annotationType;
        if (annotationType == Unqualified.class) {
            return type.getName();
        }
        return "@" + annotationType.getName() + " " + type.getName();
    }
}
