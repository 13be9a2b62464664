/*
 * Wraps a decoded private key together with its attribute set and exposes it as a
 * java.security.PrivateKey, while the Transform operations do nothing and return 0. Both parts are
 * transient. Serialization writes the re-encoded key info after the default fields, and reading
 * rebuilds both parts by decoding it. Equality and hash code depend only on the key bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements Transform, PrivateKey {
    /**
     * Transient because writeObject stores the encoded form instead, so readObject must restore
     * both fields.
     */
    private transient PrivateKeyParams keyParams;
    private transient KeyAttributes attributes;

    /**
     * The decoder's result is cast to PrivateKeyParams, so decoding to any other type fails here
     * with ClassCastException.
     */
    public EncodedPrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException {
        this.attributes = privateKeyInfo.attributes;
        this.keyParams = (PrivateKeyParams) KeyDecoder.decode(privateKeyInfo);
    }

    /**
     * Must read in the order writeObject wrote: default fields first, then the encoded byte array,
     * which is decoded exactly as the constructor does.
     */
    private void readObject(ObjectInputStream objectInputStream) throws ClassNotFoundException, IOException {
        objectInputStream.defaultReadObject();
        PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.fromEncoded((byte[]) objectInputStream.readObject());
        this.attributes = privateKeyInfo.attributes;
        this.keyParams = (PrivateKeyParams) KeyDecoder.decode(privateKeyInfo);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares the content of the key bytes, not identity, and ignores the attributes, so two
        // instances with the same key bytes are equal.
        if (obj instanceof EncodedPrivateKey) {
            return Arrays.equals(ByteArrayUtils.copy(this.keyParams.keyData), ByteArrayUtils.copy(((EncodedPrivateKey) obj).keyParams.keyData));
        }
        return false;
    }

    @Override // unnamed.Transform
    public int processBlock(byte[] bArr, int i, byte[] bArr2, int i2) {
        return 0;
    }

    @Override // unnamed.Transform
    public void init(boolean z, Callback2 callback2) {
    }

    @Override // unnamed.Transform
    public int getBlockSize() {
        return 0;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        KeyParameterSet parameterSet = this.keyParams.parameterSet;
        return AlgorithmNames.nameOf(parameterSet.id);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return ArrayUtils.toKeyInfo(this.keyParams, this.attributes).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "";
    }

    @Override // unnamed.Transform
    public int getOutputSize() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return ByteArrayUtils.arrayHashCode(ByteArrayUtils.copy(this.keyParams.keyData));
    }

    @Override // unnamed.Transform
    public void reset() {
    }

    @Override // unnamed.Transform
    public int processBytes(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        return 0;
    }
}
