/*
 * Abstract PublicKey whose parsed key material lives in a transient BytesBlock built by
 * KeyConverter from a ByteSource. Java serialization stores only the encoded form and rebuilds the
 * block when reading. Equality and hashing both work on copies of the block's data bytes.
 * Subclasses supply the Transform operations declared abstract here.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public abstract class PublicKeyImpl implements Transform, PublicKey {
    /**
     * Transient because readObject rebuilds it from the encoded bytes instead of serializing it
     * directly.
     */
    private transient BytesBlock init;

    abstract public int Cardinal(byte[] input, int inputOffset, byte[] output, int outputOffset);

    abstract public void Cardinal(boolean forEncryption, Sink parameters);

    abstract public int CardinalEnvironment();

    abstract public void values();

    abstract public int getKeyLength();

    abstract public int cca_continue(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset);

    public PublicKeyImpl(ByteSource byteSource) throws IOException {
        // The cast requires parseKey to return a BytesBlock; any other result throws
        // ClassCastException.
        this.init = (BytesBlock) KeyConverter.parseKey(byteSource);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        ObjectInputStream objectInputStream2 = objectInputStream;
        objectInputStream2.defaultReadObject();
        // Mirrors writeObject: the object after the default fields is the byte array from
        // getEncoded, parsed again the same way as in the constructor.
        this.init = (BytesBlock) KeyConverter.parseKey(ByteSource.Cardinal((byte[]) objectInputStream2.readObject()));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        ObjectOutputStream objectOutputStream2 = objectOutputStream;
        objectOutputStream2.defaultWriteObject();
        // Whatever getEncoded returns, null included, is written as it is.
        objectOutputStream2.writeObject(getEncoded());
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PublicKeyImpl)) {
            return false;
        }
        // Equal only to another PublicKeyImpl with identical data bytes; the algorithm is not
        // compared.
        return Arrays.equals(Hashing.cloneBytes(this.init.data), Hashing.cloneBytes(((PublicKeyImpl) obj).init.data));
    }

    public final String getAlgorithm() {
        return Utf8Codec.algorithmName(this.init.algorithm.id);
    }

    /**
     * Encodes through createKeyInfo; an IOException produces null instead of being thrown.
     */
    public final byte[] getEncoded() {
        try {
            return ArrayUtils.createKeyInfo(this.init).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public final String getFormat() {
        return "";
    }

    public final int hashCode() {
        // Hashes the same data bytes that equals compares, so equal keys get equal hash codes.
        return Hashing.hashBytes(Hashing.cloneBytes(this.init.data));
    }
}
