/*
 * Serializes UnsignedInt as an inline value over an int. serialize writes the wrapped value with
 * encodeInt, and deserialize reads an int back into a new UnsignedInt. Both use the one shared
 * descriptor.
 */
package unnamed;

public final class UIntSerializer implements ObjectSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineDescriptor descriptor = InlineDescriptors.primitive(IntSerializer.INSTANCE, "kotlin.UInt");

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UnsignedInt(decoder.decodeInline(getDescriptor()).decodeInt());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException when value is not an UnsignedInt.
        encoder.encodeInline(getDescriptor()).encodeInt(((UnsignedInt) value).value);
    }
}
