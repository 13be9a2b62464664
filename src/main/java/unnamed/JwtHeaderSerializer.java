/*
 * Turns a header of two strings into an encoding and back, using one descriptor built at class
 * load. serialize always writes both elements in index order. deserialize takes elements in
 * whatever order the decoder reports them and records the ones that arrived in a bit mask, which
 * it hands to the JwtHeader constructor.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class JwtHeaderSerializer implements Serializer {
    public static final JwtHeaderSerializer INSTANCE;
    public static final SerialDescriptorImpl DESCRIPTOR;

    static {
        JwtHeaderSerializer jwtHeaderSerializer = new JwtHeaderSerializer();
        INSTANCE = jwtHeaderSerializer;
        // The descriptor declares exactly two elements, and the indexes 0 and 1 used in serialize,
        // deserialize and childSerializers must stay in step with these addElement calls.
        SerialDescriptorImpl descriptorImpl = new SerialDescriptorImpl("com.okta.authfoundation.jwt.JwtHeader", jwtHeaderSerializer, 2);
        descriptorImpl.addElement("", false);
        descriptorImpl.addElement("", false);
        DESCRIPTOR = descriptorImpl;
    }

    @Override
    public ObjectSerializer[] childSerializers() {
        // One serializer per descriptor element, in index order; both elements are strings.
        return new ObjectSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }


    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptorImpl descriptor2 = DESCRIPTOR;
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor2);
        boolean bl2 = true;
        String string = null;
        int n2 = 0;
        String string2 = null;
        while (bl2) {
            int n3;
            // A result of -1 from decodeElementIndex ends the loop, and endStructure runs only
            // after that.
            if ((n3 = decoder2.decodeElementIndex(descriptor2)) == -1) {
                bl2 = false;
                continue;
            }
            if (n3 == 0) {
                String string3 = decoder2.decodeStringElement(descriptor2, 0);
                // Bit 1 marks element 0 and bit 2 marks element 1. Both present gives n2 = 3, only
                // element 1 gives 2, and an empty structure gives 0 with both strings null.
                n2 |= 1;
                string = string3;
                continue;
            }
            if (n3 == 1) {
                String string4 = decoder2.decodeStringElement(descriptor2, 1);
                n2 |= 2;
                string2 = string4;
                continue;
            }
            // Any index other than 0, 1 or -1 stops decoding with UnknownFieldException, before
            // endStructure is reached.
            throw new UnknownFieldException(n3);
        }
        decoder2.endStructure(descriptor2);
        return new JwtHeader(n2, string, string2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        JwtHeader value = (JwtHeader) o;
        // A null value is rejected with an exception before anything is written.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptorImpl descriptor2 = DESCRIPTOR;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        CompositeEncoder compositeEncoder2 = compositeEncoder;
        compositeEncoder2.encodeStringElement(descriptor2, 0, value.first);
        compositeEncoder2.encodeStringElement(descriptor2, 1, value.second);
        compositeEncoder.endStructure(descriptor2);
    }

    @Override
    public ObjectSerializer[] typeParametersSerializers() {
        // Returns the shared EMPTY array rather than a new one on each call.
        return EmptySerializers.EMPTY;
    }

}
