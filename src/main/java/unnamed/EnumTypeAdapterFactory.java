/*
 * Factory that supplies an EnumAdapter for enum types and null for anything else.
 */
package unnamed;

public final class EnumTypeAdapterFactory implements AdapterFactory {
    public EnumTypeAdapterFactory() {
    }

    @Override
    public final ValueAdapter create(JsonConverter gson, TypeInfo typeToken) {
        Class rawType = typeToken.rawType;
        // Enum itself is excluded because it is the base of every enum and has no constants of its
        // own.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // enum constants with bodies are subclasses of the declared enum type
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumAdapter(rawType);
    }

    /**
     * The int argument is ignored, so this builds the same factory as the no-argument constructor.
     */
    public EnumTypeAdapterFactory(int i) {
    }
}
