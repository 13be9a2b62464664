/*
 * Serializable pair of an int size and a byte array. getBytes returns a new array each call, so
 * callers cannot change the stored bytes through it.
 */
package unnamed;

import java.io.Serializable;

public final class SizedByteArray implements Serializable {
    final int size;
    final byte[] bytes;

    public SizedByteArray(int size, byte[] bytes) {
        super();
        this.size = size;
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        byte[] cpkBytes = this.bytes;
        if (cpkBytes == null) {
            throw new NullPointerException("in == null");
        }
        // The copy length is the array's own length, not size.
        byte[] v0 = new byte[cpkBytes.length];
        System.arraycopy(cpkBytes, 0, v0, 0, cpkBytes.length);
        return v0;
    }
}
