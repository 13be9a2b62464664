package unnamed;

/**
 * A base state that can be serialized as bytes.
 */
public abstract class DigestState {

    public int index = 0;
    public long byteCount = 0;
    public int length = 0;

    public final int blockSize;

    public DigestState(int blockSize) {
        this.blockSize = blockSize;
    }

    /** Copy constructor. */
    public DigestState(DigestState original) {
        this.blockSize = original.blockSize;
        this.byteCount = original.byteCount;
        this.index = original.index;
        this.length = original.length;
    }

    /** Serializes the state as a sequence of bytes. */
    public byte[] toBytes() {
        // The buffer is a fixed 32 bytes; each int is written at its own offset.
        byte[] result = new byte[32];
        // Serialize the 4 state values as bytes.
        ByteUtil.writeInt(blockSize, 0, result);
        // The 64-bit count is written as a high word then a low word; 0x100000002 is stored as 1
        // at offset 4 and 2 at offset 8.
        ByteUtil.writeInt((int) (byteCount >>> 32), 4, result);
        ByteUtil.writeInt((int) byteCount, 8, result);
        ByteUtil.writeInt(index, 12, result);
        ByteUtil.writeInt(length, 28, result);

        return result;
    }
}
