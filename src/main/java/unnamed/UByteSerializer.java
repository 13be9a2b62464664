/*
 * Serializer for an unsigned-byte wrapper. The value travels as a single byte through an inline
 * encoder or decoder tied to a primitive descriptor.
 */
package unnamed;

public final class UByteSerializer implements ObjectSerializer {
    public static final UByteSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        UByteSerializer uByteSerializer = new UByteSerializer();
        INSTANCE = uByteSerializer;
        descriptor = DescriptorFactory.createPrimitive(PrimitiveKinds.KIND, "kotlin.UByte");
    }

    @Override // unnamed.ObjectSerializer
    public final Object deserialize(Decoder decoder) {
        return new UnsignedByte(decoder.decodeInline(descriptor).decodeByte());
    }

    @Override // unnamed.ObjectSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.ObjectSerializer
    public final void serialize(Encoder encoder, Object obj) {
        // The stored byte is written unchanged, and deserialize wraps the decoded byte the same
        // way. An object of another type fails this cast.
        byte b = ((UnsignedByte) obj).data;
        encoder.encodeInline(descriptor).encodeByte(b);
    }
}
