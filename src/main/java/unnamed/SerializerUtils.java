/*
 * Looks up a serializer for a value through a polymorphic module. When none is found, it reports
 * the value's runtime class as not registered under the module's base class.
 */
package unnamed;

public abstract class SerializerUtils {
    public static final ObjectSerializer findSerializer(PolymorphicSerializerBase module, ValueEncoder encoder, Object value) {
        Checks.checkParameter(module, "<this>");
        Checks.checkParameter(value, "value");
        ObjectSerializer serializer = module.findSerializerFor(encoder, value);
        if (serializer != null) {
            return serializer;
        }

        KotlinClassReference actualClass = ClassReflection.kotlinClassOf(value.getClass());
        KotlinClassType baseClass = module.getBaseClass();

        Checks.checkParameter(baseClass, "baseClass");

        // When the class reference has no simple name, its string form is used as the name
        // instead.
        String className = actualClass.getSimpleName();
        if (className == null) {
            className = String.valueOf(actualClass);
        }

        // Reports the missing registration. This path never returns a serializer.
        SubtypeErrors.throwNotRegistered(baseClass, className);

        throw null;
    }
}
