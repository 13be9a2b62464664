/*
 * Serializes and deserializes IdTokenDsHash as a structure with one optional, nullable string
 * element named ds_hash. Both directions share the descriptor, which is built once in the static
 * block. deserialize reads elements until the decoder signals the end and rejects any index but 0.
 * serialize writes the field only when it is non-null or the format asks for defaults.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class IdTokenDsHashSerializer implements GeneratedClassSerializer {
  public static final IdTokenDsHashSerializer INSTANCE = new IdTokenDsHashSerializer();
  public static final SerialDescriptorImpl descriptor;

  static {
    SerialDescriptorImpl element = new SerialDescriptorImpl("com.okta.authfoundation.client.IdTokenDsHash", INSTANCE, 1);
    // Passing true marks ds_hash optional, so input without it still decodes, leaving dsHash null.
    element.addElement("ds_hash", true);
    descriptor = element;
  }

  @Override
  public final ObjectSerializer[] childSerializers() {
    return new ObjectSerializer[]{NullableSerializers.nullable(StringValueSerializer.INSTANCE)};
  }

  @Override
  public final Object deserialize(ValueDecoder decoder) {
    SerialDescriptorImpl descriptor = IdTokenDsHashSerializer.descriptor;
    StructureDecoder reader = decoder.beginStructure(descriptor);
    boolean shouldContinue = true;
    String dsHash = null;
    int index = 0;
    while(shouldContinue) {
      int elementIndex = reader.decodeElementIndex(descriptor);
      // -1 means no elements remain, which ends the loop.
      if (elementIndex == -1) {
        shouldContinue = false;
      } else {
        if (elementIndex != 0) {
          // Only element 0 exists, so any other index is an unknown field and aborts decoding.
          throw new UnknownFieldException(elementIndex);
        }

        dsHash = (String) reader.decodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, dsHash);
        // index becomes 1 once ds_hash has been read and stays 0 if it never appears. It is passed
        // to the IdTokenDsHash constructor together with the value.
        index = 1;
      }
    }

    reader.endStructure(descriptor);
    return new IdTokenDsHash(index, dsHash);
  }

  @Override
  public final TypeDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(ValueEncoder encoder, Object o) {
    IdTokenDsHash value = (IdTokenDsHash) o;
    Checks.checkNotNullParameter(value, "value");
    SerialDescriptorImpl descriptor = IdTokenDsHashSerializer.descriptor;
    StructureEncoder writer = encoder.beginStructure(descriptor);
    IdTokenDsHashCompanion companion = IdTokenDsHash.Companion;
    boolean encodeDefaults = writer.shouldEncodeDefaults(descriptor);
    String dsHash = value.dsHash;
    // With defaults off, a null dsHash produces an empty structure.
    if (encodeDefaults || dsHash != null) {
      writer.encodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, dsHash);
    }

    writer.endStructure(descriptor);
  }

  @Override
  public final ObjectSerializer[] typeParametersSerializers() {
    return SerializerArrays.EMPTY;
  }
}
