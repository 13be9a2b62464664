/*
 * Byte-backed ASN.1 value whose encoding, equality, hash and string form all come from one stored
 * byte array. It writes a primitive, never constructed, encoding using the same 26 passed to TYPE,
 * and getString decodes the bytes through AlgorithmNames. getInstance returns the
 * DefaultByteStringValue subclass, which supplies the abstract block-processing methods declared
 * here.
 */
package unnamed;

import java.util.Arrays;

public abstract class ByteStringValue
extends Asn1Object
implements InstanceSource {
    public static final Asn1TypeInfo TYPE = new MethodDispatcher(26, 15, ByteStringValue.class);
    private byte[] bytes;

    public ByteStringValue(byte[] byArray, boolean bl) {
        // The array is stored without copying, so changes made through the caller's reference
        // alter this value, its encoding and its hash.
        this.bytes = byArray;
    }

    public static ByteStringValue getInstance(byte[] byArray) {
        return new DefaultByteStringValue(byArray);
    }

    @Override
    public abstract int processBlock(byte[] input, int inputOffset, byte[] output, int outputOffset);

    @Override
    public abstract void initialize(boolean forEncryption, Callback2 parameters);

    @Override
    public abstract int getBlockSize();

    @Override
    public final int encodedLength(boolean bl) {
        // The length comes from the byte count and the flag, so it matches what encode writes for
        // the same flag.
        return Asn1Output.encodedLength(this.bytes.length, bl);
    }

    @Override
    public abstract int getOutputSize();

    @Override
    public final void encode(Asn1Output out, boolean bl) {
        out.writeEncoded(bl, 26, this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Object object) {
        // Equal only to another ByteStringValue with identical bytes; null or any other type gives
        // false.
        boolean bl = object instanceof ByteStringValue;
        boolean bl2 = false;
        if (bl) {
            ByteStringValue other = (ByteStringValue)object;
            bl2 = Arrays.equals(this.bytes, other.bytes);
        }
        return bl2;
    }

    @Override
    public abstract int processBytes(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);

    @Override
    public final int hashCode() {
        return ByteArrayUtils.hashOf(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String getString() {
        return AlgorithmNames.decodeString(this.bytes);
    }

    @Override
    public String toString() {
        return this.getString();
    }

    @Override
    public abstract void reset();
}
