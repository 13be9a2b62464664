/*
 * Serializer for a type with no instances. getDescriptor returns a shared descriptor, while
 * deserialize and serialize both always throw SerializationException.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements ObjectSerializer {
    public static final NothingSerializer INSTANCE;
    public static final NothingDescriptor descriptor;

    static {
        NothingSerializer nothingSerializer = new NothingSerializer();
        INSTANCE = nothingSerializer;
        descriptor = NothingDescriptor.INSTANCE;
    }

    @Override // unnamed.ObjectSerializer
    public final Object deserialize(Decoder decoder) {
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override // unnamed.ObjectSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.ObjectSerializer
    public final void serialize(Encoder encoder, Object value) {
        // The value is still cast to Void before the throw, so a non-null argument of another type
        // fails with ClassCastException first.
        Checks.checkNotNullParameter((Void) value, "value");
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
