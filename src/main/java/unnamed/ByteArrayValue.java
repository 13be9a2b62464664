/*
 * Abstract value that wraps a raw byte array. It encodes the array as primitive content, passing
 * 21 as the tag argument, and computes its length, hash, string form and equality from the array's
 * contents. Block processing methods are left to subclasses, and of() builds a
 * DefaultByteArrayValue.
 */
package unnamed;

import java.util.Arrays;

public abstract class ByteArrayValue extends Asn1Object implements InstanceSource {
    /**
     * Held by reference. encodedLength reads bytes.length, so a null array fails there.
     */
    private byte[] bytes;

    public static final TypeDescriptor TAG = new UniversalType(21, 19, ByteArrayValue.class);

    @Override
    public abstract int decode(byte[] input, int inOffset, int length, byte[] output, int outOffset);

    @Override
    public abstract void flush();

    @Override
    public abstract int processBlock(byte[] input, int inOffset, byte[] output, int outOffset);

    @Override
    public abstract void initialize(boolean flag, Callback2 params);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int getBufferSize();

    public ByteArrayValue(byte[] bytes, boolean flag) {
        this.bytes = bytes;
    }

    public static ByteArrayValue of(byte[] bytes) {
        return new DefaultByteArrayValue(bytes);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The length depends on the content size and on whether the tag and length header are
        // counted.
        return Asn1Output.lengthOf(this.bytes.length, withTag);
    }

    @Override
    public final void encode(Asn1Output output, boolean withTag) {
        output.writeEncoded(withTag, 21, this.bytes);
    }

    @Override
    public final String getString() {
        return AlgorithmNames.fromBytes(this.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteArrayUtils.hashOf(this.bytes);
    }

    @Override
    public final boolean encodingEquals(Asn1Object obj) {
        if (obj instanceof ByteArrayValue) {
            // Compares contents, so two distinct arrays with the same bytes are equal, whatever
            // ByteArrayValue subclass holds them.
            return Arrays.equals(this.bytes, ((ByteArrayValue) obj).bytes);
        }
        return false;
    }

    @Override
    public final boolean isConstructed() {
        // Always primitive, which matches encode writing the bytes directly as content.
        return false;
    }
}
