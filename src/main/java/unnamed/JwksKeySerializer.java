/*
 * Serializer for a JSON Web Key record with six string elements, the first three required and the
 * last three nullable. The static block builds the descriptor once, and childSerializers,
 * deserialize and serialize all index elements 0 to 5 in that same order. deserialize collects
 * elements in whatever order the decoder reports them and records each one seen in a bit mask;
 * serialize writes them back in index order, leaving element 3 out when it matches its default.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class JwksKeySerializer implements GeneratedSerializer {

   public static final JwksKeySerializer INSTANCE;
   public static final SerialDescriptorImpl descriptor;


   static {
      INSTANCE = new JwksKeySerializer();
      // The count 6 must match the number of addElement calls and the length of the
      // childSerializers array.
      SerialDescriptorImpl serialDescriptorImpl = new SerialDescriptorImpl("com.okta.authfoundation.jwt.SerializableJwks.Key", INSTANCE, 6);
      serialDescriptorImpl.addElement("", false);
      serialDescriptorImpl.addElement("use", false);
      serialDescriptorImpl.addElement("", false);
      // Only element 3 is registered as optional, which is what lets serialize omit it.
      serialDescriptorImpl.addElement("", true);
      serialDescriptorImpl.addElement("", false);
      serialDescriptorImpl.addElement("", false);
      descriptor = serialDescriptorImpl;
   }

   @Override
   public final ObjectSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array position equals element index: 0 to 2 are plain strings, 3 to 5 are wrapped so null
      // is accepted.
      return new ObjectSerializer[]{stringSerializer, stringSerializer, stringSerializer, NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer)};
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptorImpl desc = descriptor;
      StructureDecoder input = decoder.beginStructure(desc);
      // Bit n is set when element n is read; for example reading elements 0, 1, 2 and 4 gives
      // 1|2|4|0x10 = 0x17.
      int mask = 0;
      String id = null;
      String use = null;
      String keyType = null;
      String algorithm = null;
      String modulus = null;
      String exponent = null;
      int reading = 1;
      while (reading != 0) {
         // An index of -1 ends the loop; any index outside 0 to 5 throws UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         switch (index) {
            case -1:
               reading = 0;
               continue;
            case 0:
               id = input.decodeStringElement(desc, 0);
               mask |= 1;
               continue;
            case 1:
               use = input.decodeStringElement(desc, 1);
               mask |= 2;
               continue;
            case 2:
               keyType = input.decodeStringElement(desc, 2);
               mask |= 4;
               continue;
            case 3:
               // The current value goes to the decoder as the previous value, null unless this
               // element appeared earlier in the input.
               algorithm = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, algorithm);
               mask |= 8;
               continue;
            case 4:
               modulus = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, modulus);
               mask |= 0x10;
               continue;
            case 5:
               exponent = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, exponent);
               mask |= 0x20;
               continue;
            default:
               throw new UnknownFieldException(index);
         }
      }
      input.endStructure(desc);
      return new JwksModel.Key(mask, id, use, keyType, algorithm, modulus, exponent, null);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      JwksModel.Key key = (JwksModel.Key) value;
      Checks.checkNotNullParameter(key, "value");
      SerialDescriptorImpl desc = descriptor;
      StructureEncoder output = encoder.beginStructure(desc);
      BaseStructureEncoder base = (BaseStructureEncoder) output;
      base.encodeStringElement(desc, 0, key.id);
      base.encodeStringElement(desc, 1, key.use);
      String keyType = key.keyType;
      base.encodeStringElement(desc, 2, keyType);
      // When the encoder asks for defaults, element 3 is always written.
      boolean encodeDefaults = base.shouldEncodeDefaults(desc);
      String algorithm = key.algorithm;
      // element 3 is skipped when it equals its default value
      if (encodeDefaults || !Checks.areEqual(algorithm, keyType.equals("RSA") ? "" : null)) {
         base.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, algorithm);
      }
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Elements 4 and 5 are written even when null.
      base.encodeNullableSerializableElement(desc, 4, stringSerializer, key.modulus);
      base.encodeNullableSerializableElement(desc, 5, stringSerializer, key.exponent);
      output.endStructure(desc);
   }

   @Override
   public final ObjectSerializer[] typeParametersSerializers() {
      return EmptySerializers.EMPTY;
   }
}
