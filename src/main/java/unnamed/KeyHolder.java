/*
 * Pairs key parameters with key bytes obtained from ByteArrayUtils.copyOf, passing false to
 * ParameterizedKey.
 */
package unnamed;

public final class KeyHolder extends ParameterizedKey {
    public final byte[] keyBytes;

    public KeyHolder(KeyParameters keyParameters, byte[] keyBytes) {
        super(false, keyParameters);
        this.keyBytes = ByteArrayUtils.copyOf(keyBytes);
    }
}
