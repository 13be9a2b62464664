/*
 * Two strategies for turning type-argument serializers into one serializer. Fixed returns its
 * stored serializer whatever the type arguments are, and FromProvider passes the list to a
 * function and casts what it returns. Both reject a null constructor argument and a null list in
 * resolve.
 */
package unnamed;

import java.util.List;

// Resolves a serializer from the serializers of the type arguments.
public abstract class SerializerProvider {

    /**
     * marker is not read, and both subclasses pass null.
     */
    public SerializerProvider(ConfigHolder3 marker) {}

    public abstract ObjectSerializer resolve(List typeArgumentsSerializers);

    public static final class Fixed extends SerializerProvider {
        public final ObjectSerializer serializer;

        public Fixed(ObjectSerializer serializer) {
            super(null);
            Checks.checkNotNull2(serializer, "serializer");
            this.serializer = serializer;
        }

        @Override
        public final ObjectSerializer resolve(List typeArgumentsSerializers) {
            Checks.checkNotNull2(typeArgumentsSerializers, "typeArgumentsSerializers");
            return this.serializer;
        }

        /**
         * Fixed instances are equal when their serializers are equal, which matches hashCode.
         * FromProvider has no equals of its own, so it compares by identity.
         */
        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof SerializerProvider.Fixed) && Checks.equal(((SerializerProvider.Fixed) obj).serializer, this.serializer);
        }

        @Override
        public final int hashCode() {
            return this.serializer.hashCode();
        }
    }

    public static final class FromProvider extends SerializerProvider {
        public final UnaryFunction provider;

        public FromProvider(UnaryFunction provider) {
            super(null);
            Checks.checkNotNull2(provider, "provider");
            this.provider = provider;
        }

        @Override
        public final ObjectSerializer resolve(List typeArgumentsSerializers) {
            Checks.checkNotNull2(typeArgumentsSerializers, "typeArgumentsSerializers");
            // The cast is unchecked at compile time, so a function returning anything other than a
            // serializer throws ClassCastException here.
            return (ObjectSerializer) this.provider.invoke(typeArgumentsSerializers);
        }
    }
}
