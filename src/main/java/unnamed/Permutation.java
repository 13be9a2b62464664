/*
 * Decodes and validates a permutation of 0 to n-1 from bytes. The encoding is a 4-byte count n,
 * read with ArrayUtils.intAt, followed by n indexes of equal width. A size mismatch, an
 * out-of-range index or a repeated index throws IllegalArgumentException. As a result, a
 * constructed instance always holds at least one element and each index exactly once. Equality,
 * hashing and the bracketed text form all come from that array.
 */
package unnamed;

public final class Permutation {
    public final int[] elements;

    public Permutation(byte[] bArr) {
        if (bArr.length <= 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        int f = ArrayUtils.intAt(0, bArr);
        int i = 0;
        int i2 = f - 1;
        int zero = BigIntegerConstants.ZERO;
        // number of bytes needed to store the largest index
        if (i2 == 0) {
            i = 1;
        } else {
            if (i2 < 0) {
                i2 = -i2;
            }
            while (i2 > 0) {
                i++;
                i2 >>>= 8;
            }
        }
        if (bArr.length == (i * f) + 4) {
            this.elements = new int[f];
            for (int i3 = 0; i3 < f; i3++) {
                int[] iArr = this.elements;
                int i4 = ((i) * i3) + 4;
                int i5 = 0;
                for (int i6 = i - 1; i6 >= 0; i6--) {
                    // Indexes are little-endian: byte j is shifted left by 8*j, so the bytes 0x2B,
                    // 0x01 give 0x012B, which is 299.
                    i5 |= (bArr[i4 + i6] & 0xff) << (i6 << 3);
                }
                iArr[i3] = i5;
            }
            // every index must appear exactly once
            int[] iArr2 = this.elements;
            int length = iArr2.length;
            boolean[] zArr = new boolean[length];
            for (int i7 = 0; i7 < length; i7++) {
                int i8 = iArr2[i7];
                if (i8 < 0 || i8 >= length || zArr[i8]) {
                    throw new IllegalArgumentException("invalid encoding");
                }
                zArr[i8] = true;
            }
        } else {
            throw new IllegalArgumentException("invalid encoding");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Permutation) && ArrayUtils.sameElements(this.elements, ((Permutation) obj).elements);
    }

    @Override
    public final int hashCode() {
        return ByteArrayUtils.hash(this.elements);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        String sb2 = sb.toString();
        int[] iArr = this.elements;
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        // Element 0 always exists because construction rejects an empty permutation; the output
        // looks like "[2, 0, 1]".
        sb3.append(iArr[0]);
        String sb4 = sb3.toString();
        for (int i = 1; i < iArr.length; i++) {
            StringBuilder next = PathUtils.concat(sb4, ", ");
            next.append(iArr[i]);
            sb4 = next.toString();
        }
        StringBuilder sb5 = new StringBuilder();
        sb5.append(sb4);
        sb5.append("]");
        return sb5.toString();
    }
}
