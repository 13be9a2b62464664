/*
 * Mutable holder pairing a byte array with a segment size.
 */
package unnamed;

public final class BufferState {
    public byte[] array;
    public int segmentSize;
}
