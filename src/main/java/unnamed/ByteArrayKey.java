/*
 * Pairs a byte array with an int flag as a key: equals matches another key only when the flags are
 * equal and the arrays hold the same bytes, and hashCode XORs the flag into a hash of the data.
 */
package unnamed;

import java.util.Arrays;

/** Key class for a byte array coupled with a flag. */
public final class ByteArrayKey {
    public final byte[] data;
    public final int flags;

    public ByteArrayKey(byte[] data, int flags) {
        this.data = ByteArrayUtil.copyOf(data);
        this.flags = flags;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey byteArrayKey = (ByteArrayKey) other;
        return byteArrayKey.flags == this.flags && Arrays.equals(byteArrayKey.data, this.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.flags ^ ByteArrayUtil.hash(this.data);
    }
}
