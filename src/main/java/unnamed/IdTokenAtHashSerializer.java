/*
 * Serializer for IdTokenAtHash, a structure with one optional, nullable string element named
 * at_hash. Deserializing reads element indices until -1, decodes index 0 as a nullable string,
 * records its presence in a bit mask and passes both to the IdTokenAtHash constructor. Serializing
 * writes the element only when it is non-null or the encoder wants defaults written.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class IdTokenAtHashSerializer implements StructSerializer {
    /**
     * Built once in the static block and shared by every call, so reads and writes use the same
     * element layout.
     */
    public static final SerialDescriptorImpl descriptor;
    public static final IdTokenAtHashSerializer INSTANCE = new IdTokenAtHashSerializer();

    static {
        // Declares exactly one element. addElement's true flag marks at_hash as optional, so input
        // without it still decodes.
        SerialDescriptorImpl serialDescriptorImpl = new SerialDescriptorImpl("com.okta.authfoundation.client.IdTokenAtHash", INSTANCE, 1);
        serialDescriptorImpl.addElement("at_hash", true);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final ObjectSerializer[] childSerializers() {
        // One entry, matching the single element at index 0.
        return new ObjectSerializer[]{Nullables.nullable(StringValueSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialDescriptorImpl serialDescriptorImpl = descriptor;
        CompositeReader reader = decoder.beginStructure(serialDescriptorImpl);
        String atHash = null;
        boolean reading = true;
        // Bit 0 records that at_hash appeared. For example, {} gives mask 0, while
        // {"at_hash":null} gives mask 1 with a null value, so the constructor can tell an absent
        // element from an explicit null.
        int seenMask = 0;
        while (reading) {
            int index = reader.decodeElementIndex(serialDescriptorImpl);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The earlier value is passed back in, so a repeated at_hash key overwrites it.
                atHash = (String) reader.decodeNullableElement(serialDescriptorImpl, 0, StringValueSerializer.INSTANCE, atHash);
                seenMask |= 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        // Called only after index -1 ends the loop. An unknown index throws before this point, and
        // the structure is left open.
        reader.endStructure(serialDescriptorImpl);
        return new IdTokenAtHash(seenMask, atHash);
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder valueEncoder, Object obj) {
        IdTokenAtHash value = (IdTokenAtHash) obj;
        ValueEncoder encoder = (AbstractValueEncoder) valueEncoder;
        // Rejects a null value before any structure is opened on the encoder.
        Checks.requireValue(value, "value");
        SerialDescriptorImpl serialDescriptorImpl = descriptor;
        CompositeWriter output = encoder.beginStructure(serialDescriptorImpl);
        IdTokenAtHashCompanion companion = IdTokenAtHash.Companion;
        // For example, a null atHash with defaults turned off writes nothing, so the output
        // structure is empty.
        if (output.shouldEncodeElementDefault(serialDescriptorImpl) || value.atHash != null) {
            output.encodeNullableElement(serialDescriptorImpl, 0, StringValueSerializer.INSTANCE, value.atHash);
        }
        output.endStructure(serialDescriptorImpl);
    }

    @Override
    public final ObjectSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
