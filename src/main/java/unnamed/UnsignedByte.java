/*
 * Wraps a byte treated as unsigned: ordering and text use the 0..255 value, while equality and
 * hashing use the raw byte, which agrees because each byte maps to exactly one unsigned value.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public static final Companion Companion = new Companion(null);
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    // Compares as unsigned values in the range 0..255.
    @Override
    public final int compareTo(Object obj) {
        byte other = ((UnsignedByte) obj).value;
        // Masking with 0xFF lifts negative bytes, e.g. (byte) -1 becomes 255, so it sorts above
        // 127.
        return Checks.compare(this.value & 0xFF, other & 0xFF);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedByte) {
            return this.value == ((UnsignedByte) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Shows the unsigned value, e.g. byte -128 prints as 128.
        return String.valueOf(this.value & 0xFF);
    }
}
