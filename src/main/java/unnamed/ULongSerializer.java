/*
 * Serializes UnsignedLong as an inline value whose descriptor, named "kotlin.ULong", wraps the
 * long serializer. Encoding and decoding each move the raw 64-bit data as a single long.
 */
package unnamed;

/**
 * Serializer for {@link UnsignedLong} values, encoded as an inline long.
 */
public final class ULongSerializer implements ObjectSerializer {

    public static final ULongSerializer INSTANCE = new ULongSerializer();

    public static final InlinePrimitiveDescriptor descriptor = InlineDescriptors.create(LongValueSerializer.INSTANCE, "kotlin.ULong");

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The long is read as raw bits, so values above Long.MAX_VALUE arrive as negative longs.
        long value = decoder.inlineDecoder(descriptor).readLong();
        return new UnsignedLong(value);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // value must be an UnsignedLong; otherwise the cast throws ClassCastException.
        long data = ((UnsignedLong) value).data;
        encoder.inlineEncoder(descriptor).writeLong(data);
    }
}
