/*
 * A Block built with false and a key that keeps the result of ByteArrayUtils.copy on its bytes.
 */
package unnamed;

public final class BytesBlock extends Block {
    public final byte[] data;

    public BytesBlock(BlockKey key, byte[] fileset) {
        super(false, key);
        this.data = ByteArrayUtils.copy(fileset);
    }
}
