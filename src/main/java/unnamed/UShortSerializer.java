/*
 * Serializes an unsigned short as an inline value over a plain short. Encoding writes the raw
 * short through the kotlin.UShort inline descriptor, and decoding reads it back into a new
 * UShortValue. The descriptor is built once when the class loads and shared.
 */
package unnamed;

public final class UShortSerializer implements ObjectSerializer {
    public static final UShortSerializer INSTANCE;
    public static final InlineTypeDescriptor descriptor;

    static {
        INSTANCE = new UShortSerializer();
        descriptor = InlineDescriptors.create(ShortValueSerializer.INSTANCE, "kotlin.UShort");
    }

    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        return new UShortValue(decoder.decodeInline(UShortSerializer.descriptor).decodeShort());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return UShortSerializer.descriptor;
    }

    @Override
    public final void serialize(final ValueEncoder encoder, final Object o) {
        final short a = ((UShortValue)o).data;
        encoder.encodeInline(UShortSerializer.descriptor).encodeShort(a);
    }
}
