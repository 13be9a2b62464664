/*
 * Wraps a key parsed from an encoded structure. The constructor converts the input into parameters
 * and derives the algorithm name from their algorithm identifier; the encoded bytes are produced
 * from those parameters on first use and cached. Equality and hashing both compare the encoded
 * bytes, so two keys built from different inputs that encode alike are equal. All three fields are
 * transient, so serialization writes only the encoded bytes and readObject rebuilds parameters and
 * algorithm from them. The Transform methods are not supported and throw AbstractMethodError.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.Arrays;

public final class EncodedKey implements Transform, Key {
    private transient String algorithm;
    private transient byte[] encoded;
    private transient ParameterSpec parameters;

    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The stream holds just the byte array written by writeObject; after reading, encoded is
        // still null and is rebuilt on the first getEncoded call.
        this.parameters = (ParameterSpec) KeyConverter.convert(ByteSource.fromBytes((byte[]) objectInputStream.readObject()));
        this.algorithm = AlgorithmNames.nameOf(this.parameters.algorithmId.identifier);
    }

    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.getEncoded());
    }

    public EncodedKey(final ByteSource asn1Sequence) throws IOException {
        this.parameters = (ParameterSpec) KeyConverter.convert(asn1Sequence);
        this.algorithm = AlgorithmNames.nameOf(this.parameters.algorithmId.identifier);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EncodedKey) {
            final EncodedKey other = (EncodedKey) o;
            return Arrays.equals(this.getEncoded(), other.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public final byte[] getEncoded() {
        if (this.encoded == null) {
            // Computed once from parameters and reused afterwards; callers receive the result of
            // ByteArrayUtils.copy rather than the cached array field.
            this.encoded = EncodedWriter.encode(this.parameters);
        }
        return ByteArrayUtils.copy(this.encoded);
    }

    @Override
    public final String getFormat() {
        return "";
    }

    @Override
    public final int hashCode() {
        // Hashes the same encoded bytes that equals compares, so keys that are equal also hash
        // alike.
        return ByteArrayUtils.hash(this.getEncoded());
    }

    // The following Transform operations have no implementation in this key type.
    @Override
    public int processBlock(final byte[] input, final int inputOffset, final byte[] output, final int outputOffset) {
        throw new AbstractMethodError();
    }

    @Override
    public void init(final boolean flag, final Callback2 callback) {
        throw new AbstractMethodError();
    }

    @Override
    public int getBlockSize() {
        throw new AbstractMethodError();
    }

    @Override
    public int getOutputSize() {
        throw new AbstractMethodError();
    }

    @Override
    public int processBytes(final byte[] input, final int inputOffset, final int length, final byte[] output, final int outputOffset) {
        throw new AbstractMethodError();
    }

    @Override
    public void reset() {
        throw new AbstractMethodError();
    }
}
